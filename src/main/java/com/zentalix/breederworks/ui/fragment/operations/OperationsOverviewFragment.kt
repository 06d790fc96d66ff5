/*
 * Overview page that shows the five counts loaded for module "operations".
 */
package com.zentalix.breederworks.ui.fragment.operations

import com.zentalix.breederworks.ui.overview.OverviewFragment

class OperationsOverviewFragment : OverviewFragment() {
    override val module = "operations"
}
