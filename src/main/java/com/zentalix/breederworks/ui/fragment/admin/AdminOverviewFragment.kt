/*
 * Reuses OverviewFragment, setting only its module to admin.
 */
package com.zentalix.breederworks.ui.fragment.admin

import com.zentalix.breederworks.ui.overview.OverviewFragment

class AdminOverviewFragment : OverviewFragment() {
    override val module = "admin"
}
