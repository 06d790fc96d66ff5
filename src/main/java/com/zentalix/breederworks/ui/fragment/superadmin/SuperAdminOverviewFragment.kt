/*
 * Overview page that shows the five counts loaded for module "superadmin".
 */
package com.zentalix.breederworks.ui.fragment.superadmin

import com.zentalix.breederworks.ui.overview.OverviewFragment

class SuperAdminOverviewFragment : OverviewFragment() {
    override val module = "superadmin"
}
