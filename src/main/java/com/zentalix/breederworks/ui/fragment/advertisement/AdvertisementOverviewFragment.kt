/*
 * Reuses OverviewFragment, setting only its module to advertisement.
 */
package com.zentalix.breederworks.ui.fragment.advertisement

import com.zentalix.breederworks.ui.overview.OverviewFragment

class AdvertisementOverviewFragment : OverviewFragment() {
    override val module = "advertisement"
}
