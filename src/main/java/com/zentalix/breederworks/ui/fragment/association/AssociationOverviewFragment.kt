/*
 * Overview page for module "association". OverviewViewModel loads nothing for it, so its counts
 * never fill in.
 */
package com.zentalix.breederworks.ui.fragment.association

import com.zentalix.breederworks.ui.overview.OverviewFragment

class AssociationOverviewFragment : OverviewFragment() {
    override val module = "association"
}
