/*
 * Overview page that shows the five counts loaded for module "store".
 */
package com.zentalix.breederworks.ui.fragment.store

import com.zentalix.breederworks.ui.overview.OverviewFragment

class StoreOverviewFragment : OverviewFragment() {
    override val module = "store"
}
