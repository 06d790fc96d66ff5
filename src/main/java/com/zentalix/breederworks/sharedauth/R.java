package com.zentalix.breederworks.sharedauth;

public final class R {
    private R() {}
}
