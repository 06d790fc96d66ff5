/*
 * Overview page that shows the five counts loaded for module "kennel".
 */
package com.zentalix.breederworks.ui.fragment.kennel

import com.zentalix.breederworks.ui.overview.OverviewFragment

class KennelOverviewFragment : OverviewFragment() {
    override val module = "kennel"
}
