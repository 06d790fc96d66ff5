/*
 * Overview page that shows the five counts loaded for module "office".
 */
package com.zentalix.breederworks.ui.fragment.office

import com.zentalix.breederworks.ui.overview.OverviewFragment

class OfficeOverviewFragment : OverviewFragment() {
    override val module = "office"
}
