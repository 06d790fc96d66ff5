package com.zentalix.breederworks.di

import dagger.Module

@Module
object RepositoryModule
