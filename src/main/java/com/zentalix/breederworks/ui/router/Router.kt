/*
 * Routes page URLs to the fragments shown in the activity's content frame, and keeps its own page
 * history next to the FragmentManager back stack. navigate() normalizes a URL, skips it if it is
 * already the current page, records it and passes it to loadPage(), which gets a fragment from
 * createFragmentForPage() and commits a replace transaction. A URL with "?id=" followed by digits
 * opens a detail page, whose table name and fetch endpoint come from a fixed map or are built from
 * a two-segment path. Other URLs go by module prefix to per-module builders, which pick a fragment
 * by substring, and the first match wins. All state lives in this singleton, so every caller
 * shares one history, and init() must supply a FragmentManager before any page is actually shown.
 */
package com.zentalix.breederworks.ui.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zentalix.breederworks.R
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.detail.DetailPageFragment
import com.zentalix.breederworks.ui.fragment.DashboardFragment
import com.zentalix.breederworks.ui.fragment.MediaFragment
import com.zentalix.breederworks.ui.fragment.ProfileFragment
import com.zentalix.breederworks.ui.fragment.WelcomeFragment
import com.zentalix.breederworks.ui.fragment.advertisement.AdvertisementMypuppiesFragment
import com.zentalix.breederworks.ui.fragment.advertisement.AdvertisementOverviewFragment
import com.zentalix.breederworks.ui.fragment.advertisement.AdvertisementWebsiteBlogFragment
import com.zentalix.breederworks.ui.fragment.advertisement.AdvertisementWebsiteFaqsFragment
import com.zentalix.breederworks.ui.fragment.advertisement.AdvertisementWebsiteFragment
import com.zentalix.breederworks.ui.fragment.advertisement.AdvertisementWebsitePagesFragment
import com.zentalix.breederworks.ui.fragment.advertisement.AdvertisementWebsiteSeoFragment
import com.zentalix.breederworks.ui.fragment.association.AssociationAnimalsFragment
import com.zentalix.breederworks.ui.fragment.association.AssociationBreedersFragment
import com.zentalix.breederworks.ui.fragment.association.AssociationHeatsFragment
import com.zentalix.breederworks.ui.fragment.association.AssociationLittersFragment
import com.zentalix.breederworks.ui.fragment.association.AssociationOverviewFragment
import com.zentalix.breederworks.ui.fragment.association.AssociationPregnanciesFragment
import com.zentalix.breederworks.ui.fragment.association.AssociationYounglingsFragment
import com.zentalix.breederworks.ui.fragment.kennel.AnimalsFragment
import com.zentalix.breederworks.ui.fragment.kennel.HeatsFragment
import com.zentalix.breederworks.ui.fragment.kennel.KennelOverviewFragment
import com.zentalix.breederworks.ui.fragment.office.CommunicationFragment
import com.zentalix.breederworks.ui.fragment.office.CustomerReviewsFragment
import com.zentalix.breederworks.ui.fragment.office.InventoryFragment
import com.zentalix.breederworks.ui.fragment.office.MailingsFragment
import com.zentalix.breederworks.ui.fragment.office.OfficeOverviewFragment
import com.zentalix.breederworks.ui.fragment.office.OfficeProductsFragment
import com.zentalix.breederworks.ui.fragment.office.ReportBuilderFragment
import com.zentalix.breederworks.ui.fragment.office.ReportsFragment
import com.zentalix.breederworks.ui.fragment.office.ServicesFragment
import com.zentalix.breederworks.ui.fragment.office.SuppliersFragment
import com.zentalix.breederworks.ui.fragment.operations.CommissionsFragment
import com.zentalix.breederworks.ui.fragment.operations.OperationsOverviewFragment
import com.zentalix.breederworks.ui.fragment.operations.ScheduleFragment
import com.zentalix.breederworks.ui.fragment.operations.TasksFragment
import com.zentalix.breederworks.ui.fragment.operations.TimesheetFragment
import com.zentalix.breederworks.ui.fragment.store.ApplicationsFragment
import com.zentalix.breederworks.ui.fragment.store.ContactsFragment
import com.zentalix.breederworks.ui.fragment.store.CustomersFragment
import com.zentalix.breederworks.ui.fragment.store.LeadsFragment
import com.zentalix.breederworks.ui.fragment.store.OrdersFragment
import com.zentalix.breederworks.ui.fragment.store.ProductsFragment
import com.zentalix.breederworks.ui.fragment.store.StoreOverviewFragment
import com.zentalix.breederworks.ui.fragment.superadmin.SuperAdminAdminFragment
import com.zentalix.breederworks.ui.fragment.superadmin.SuperAdminAssociationFragment
import com.zentalix.breederworks.ui.fragment.superadmin.SuperAdminKennelFragment
import com.zentalix.breederworks.ui.fragment.superadmin.SuperAdminLogsFragment
import com.zentalix.breederworks.ui.fragment.superadmin.SuperAdminOfficeFragment
import com.zentalix.breederworks.ui.fragment.superadmin.SuperAdminOperationsFragment
import com.zentalix.breederworks.ui.fragment.superadmin.SuperAdminOverviewFragment
import com.zentalix.breederworks.ui.fragment.superadmin.SuperAdminStoreFragment
import com.zentalix.breederworks.ui.fragment.superadmin.SuperAdminSystemFragment

/**
 * Router utility to manage page navigation
 * Handles clean page URLs like "dashboard" and "kennel/animals"
 * Also handles detail page URLs with ?id=XXX parameters
 */
object Router {
    
    /**
     * Set by init() and replaced on each call. While it is null, navigate() still updates
     * currentPage and pageHistory but shows nothing.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Normalized URL last requested through navigate() or navigateBack(). It is null until the
     * first navigation and again after clearHistory(). navigate() compares against it to skip
     * repeat requests.
     */
    private var currentPage: String? = null
    /**
     * Normalized URLs in visit order, newest last. navigate() appends only when addToHistory is
     * true, navigateBack() removes from the end, and loadPage() reads its size to decide whether
     * to add a back-stack entry.
     */
    private val pageHistory = mutableListOf<String>()
    
    /**
     * Initialize router with fragment manager
     */
    fun init(fragmentManager: FragmentManager) {
        // Only the reference is stored. A later call with another manager replaces it, and history
        // and currentPage stay as they were.
        this.fragmentManager = fragmentManager
    }
    
    /**
     * Navigate to a page (clean URL format)
     * @param pageUrl Clean URL like "dashboard" or "kennel/animals" or "store/customers?id=456"
     * @param addToHistory Whether to add to navigation history
     */
    fun navigate(pageUrl: String, addToHistory: Boolean = true) {
        // Compares the normalized URL with the stored normalized URL.
        if (currentPage == normalizePageUrl(pageUrl)) {
            // Equal spellings count as the same page. With currentPage "store/customers",
            // navigate("store_customers") returns here without changing history or reloading.
            return // Already on this page
        }
        
        // Convert old underscore format to new slash format
        val normalizedUrl = normalizePageUrl(pageUrl)
        // currentPage is updated even when addToHistory is false, so a later navigate() to the
        // same URL is still ignored.
        currentPage = normalizedUrl
        if (addToHistory) {
            // The entry is added before loadPage() runs, so loadPage() sees the new size when it
            // decides on the back stack.
            pageHistory.add(normalizedUrl)
        }
        // addToHistory is passed on, so a page kept out of pageHistory is also kept off the
        // FragmentManager back stack.
        loadPage(normalizedUrl, addToHistory)
    }
    
    /**
     * Normalize page URL to new clean format
     * Converts: "dashboard" → "dashboard", "store_customers" → "store/customers"
     * Preserves query parameters: "store/customers?id=456" stays intact
     */
    private fun normalizePageUrl(url: String): String {
        // Empty input and "#" both map to the dashboard, so while the dashboard is current,
        // navigate("") and navigate("#") do nothing.
        if (url.isEmpty() || url == "#") return "dashboard"
        
        // Split query parameters
        val parts = url.split("?")
        // The base is everything before the first "?". Without a "?", parts has one element and
        // the query stays empty.
        val baseUrl = parts[0]
        // split() removes the "?", so it is added back here and the query, e.g. "?id=456", can be
        // reattached unchanged.
        val queryParams = if (parts.size > 1) "?" + parts[1] else ""
        
        // Convert underscores to slashes if old format
        val normalizedBase = if (baseUrl.contains("/")) {
            // A base that already has a slash is kept as it is, so "advertisement/website_pages"
            // keeps its underscore.
            baseUrl // Already new format
        } else {
            // Only the first underscore, after the module, becomes a slash. For example,
            // "kennel_animals" becomes "kennel/animals" and "office_customer_reviews" becomes
            // "office/customer_reviews".
            baseUrl.replaceFirst("_", "/") // Convert old format
        }
        
        // Example: "store_customers?id=456" gives the base "store/customers" plus "?id=456", so
        // the result is "store/customers?id=456".
        return normalizedBase + queryParams
    }
    
    /**
     * Navigate back
     */
    fun navigateBack(): Boolean {
        // The current page is the last entry, so at least two entries are needed to have a page to
        // go back to. With zero or one entry, the method returns false and changes nothing.
        if (pageHistory.size > 1) {
            // Removes the current page, so the entry below it becomes the one to show.
            pageHistory.removeLastOrNull()
            val previousPage = pageHistory.lastOrNull()
            // After the size check at least one entry remains, so this is never null. The check
            // only gives loadPage() a non-null value.
            if (previousPage != null) {
                // currentPage follows the history, so a later navigate() to the page just left is
                // not ignored.
                currentPage = previousPage
                // addToHistory is false, so no back-stack entry is added. The previous page is
                // shown by a new replace transaction with a new fragment, not by popping the
                // FragmentManager back stack.
                loadPage(previousPage, false)
                // True means history moved back, even if loadPage() had no usable fragment manager
                // and showed nothing.
                return true
            }
        }
        return false
    }
    
    /**
     * Load page fragment
     */
    private fun loadPage(pageUrl: String, addToHistory: Boolean = true) {
        // With no fragment manager, or one whose activity is destroyed, navigation only updates
        // history and currentPage.
        val fm = fragmentManager?.takeUnless { it.isDestroyed } ?: return
        
        // The fragment is built before the transaction starts. Every load creates a new instance,
        // including loads from navigateBack().
        val fragment = createFragmentForPage(pageUrl)
        
        // replace() removes whatever fragment is in R.id.content_frame and puts the new one there.
        val transaction = fm.beginTransaction()
            .replace(R.id.content_frame, fragment)
        
        // The first page in history, which navigate() has just added, is not put on the back
        // stack.
        if (addToHistory && pageHistory.size > 1) {
            // Without the size check, the first page would also go on the back stack, and popping
            // it would leave the content frame empty. A null name means the entry can only be
            // popped by position.
            transaction.addToBackStack(null)
        }
        
        // commit() schedules the transaction. The fragment is attached on a later main-thread
        // pass, not before this call returns.
        transaction.commit()
    }
    
    /**
     * Create appropriate fragment for page URL
     * Handles both new format (kennel/animals) and old format (kennel_animals)
     * Also detects detail page URLs with ?id=XXX parameters
     */
    private fun createFragmentForPage(pageUrl: String): Fragment {
        android.util.Log.d("Router", "Creating fragment for page: $pageUrl")
        
        // Check for detail page URLs (e.g., "store/customers?id=123")
        val detailPageInfo = parseDetailPageUrl(pageUrl)
        // Detail parsing runs first, so a recognized "?id=" URL never reaches the module builders
        // below. If parsing returns null, the full URL, query included, falls through to them.
        if (detailPageInfo != null) {
            android.util.Log.d("Router", "Detected detail page: ${detailPageInfo.entityPath}, id: ${detailPageInfo.recordId}")
            // The factory gets the table name, the id and the endpoint. No DataTableFragment
            // arguments are set on detail pages.
            return createDetailPageFragment(detailPageInfo)
        }
        
        // Module prefixes are checked in this order. A URL that matches none of them falls through
        // to the welcome page.
        return when {
            // navigate() turns an empty URL into "dashboard", but "/" passes normalization
            // unchanged and is caught here.
            pageUrl == "dashboard" || pageUrl.isEmpty() || pageUrl == "/" -> {
                android.util.Log.d("Router", "Loading DashboardFragment")
                DashboardFragment()
            }
            // Each module matches its slash prefix, its underscore prefix or its bare name. The
            // bare name, e.g. "kennel", reaches the builder's else branch and opens the overview.
            pageUrl.startsWith("kennel/") || pageUrl.startsWith("kennel_") || pageUrl == "kennel" -> {
                android.util.Log.d("Router", "Loading Kennel fragment: $pageUrl")
                createKennelFragment(pageUrl)
            }
            pageUrl.startsWith("store/") || pageUrl.startsWith("store_") || pageUrl == "store" -> {
                android.util.Log.d("Router", "Loading Store fragment: $pageUrl")
                createStoreFragment(pageUrl)
            }
            pageUrl.startsWith("office/") || pageUrl.startsWith("office_") || pageUrl == "office" -> {
                android.util.Log.d("Router", "Loading Office fragment: $pageUrl")
                createOfficeFragment(pageUrl)
            }
            pageUrl.startsWith("operations/") || pageUrl.startsWith("operations_") || pageUrl == "operations" -> {
                android.util.Log.d("Router", "Loading Operations fragment: $pageUrl")
                createOperationsFragment(pageUrl)
            }
            // startsWith anchors the match at the start, so "superadmin/logs" does not match this
            // admin branch and reaches the superadmin one below.
            pageUrl.startsWith("admin/") || pageUrl.startsWith("admin_") || pageUrl == "admin" -> {
                android.util.Log.d("Router", "Loading Admin fragment: $pageUrl")
                createAdminFragment(pageUrl)
            }
            pageUrl.startsWith("superadmin/") || pageUrl.startsWith("superadmin_") || pageUrl == "superadmin" -> {
                android.util.Log.d("Router", "Loading Super Admin fragment: $pageUrl")
                createSuperAdminFragment(pageUrl)
            }
            pageUrl.startsWith("association/") || pageUrl.startsWith("association_") || pageUrl == "association" -> {
                android.util.Log.d("Router", "Loading Association fragment: $pageUrl")
                createAssociationFragment(pageUrl)
            }
            pageUrl.startsWith("advertisement/") || pageUrl.startsWith("advertisement_") || pageUrl == "advertisement" -> {
                android.util.Log.d("Router", "Loading Advertisement fragment: $pageUrl")
                createAdvertisementFragment(pageUrl)
            }
            // Profile and media match only exactly, so "profile?tab=x" falls through to the
            // welcome page.
            pageUrl == "profile" -> {
                android.util.Log.d("Router", "Loading ProfileFragment")
                ProfileFragment()
            }
            pageUrl == "media" -> {
                android.util.Log.d("Router", "Loading MediaFragment")
                MediaFragment()
            }
            else -> {
                // Default to welcome fragment
                android.util.Log.w("Router", "Unknown page URL: $pageUrl, loading WelcomeFragment")
                // Any URL that no branch claims ends here. This includes a single-segment detail
                // URL such as "media?id=3", whose path cannot be mapped to an entity.
                WelcomeFragment()
            }
        }
    }
    
    /**
     * Parse detail page URL to extract entity info and record ID
     * Example: "store/customers?id=123" → DetailPageInfo
     */
    private fun parseDetailPageUrl(pageUrl: String): DetailPageInfo? {
        // Check if URL contains ?id= parameter
        val idPattern = Regex("""\?id=(\d+)""")
        // The pattern is searched anywhere in the URL and needs "?id=" directly followed by
        // digits. "?id=abc" and "?page=2&id=5" do not match, while "?id=12x" matches with 12.
        val match = idPattern.find(pageUrl) ?: return null
        
        // A digit string beyond Int range, such as "?id=99999999999", makes toIntOrNull() return
        // null, and the URL is then routed as an ordinary page.
        val recordId = match.groupValues[1].toIntOrNull() ?: return null
        
        // Extract path before the query string
        val entityPath = pageUrl.substringBefore("?")
        
        // Map page path to entity info
        val entityInfo = getEntityInfoFromPath(entityPath) ?: return null
        
        android.util.Log.d("Router", "Parsed detail page: path=$entityPath, table=${entityInfo.tableName}, id=$recordId")
        
        // Example: "store/customers?id=123" gives path "store/customers", table
        // "tblStoreCustomer", id 123 and endpoint "store/customers/fetch.php".
        return DetailPageInfo(entityPath, entityInfo.tableName, recordId, entityInfo.apiEndpoint)
    }
    
    /**
     * Get entity table name and API endpoint from page path
     * Maps entity pages to their database tables and fetch.php endpoints
     */
    private fun getEntityInfoFromPath(path: String): EntityInfo? {
        // Explicit entries take priority over the pattern built in the else branch. Both
        // younglings paths reuse their module's animal table but keep their own endpoint.
        return when (path) {
            // Kennel Module
            "kennel/animals" -> EntityInfo("tblKennelAnimal", "kennel/animals/fetch.php")
            "kennel/litters" -> EntityInfo("tblKennelLitter", "kennel/litters/fetch.php")
            "kennel/heats" -> EntityInfo("tblKennelHeat", "kennel/heats/fetch.php")
            "kennel/pregnancies" -> EntityInfo("tblKennelPregnancy", "kennel/pregnancies/fetch.php")
            "kennel/younglings" -> EntityInfo("tblKennelAnimal", "kennel/younglings/fetch.php")
            "kennel/health" -> EntityInfo("tblKennelMedicalRecord", "kennel/health/fetch.php")
            
            // Store Module
            "store/customers" -> EntityInfo("tblStoreCustomer", "store/customers/fetch.php")
            "store/orders" -> EntityInfo("tblStoreOrder", "store/orders/fetch.php")
            "store/products" -> EntityInfo("tblStoreProduct", "store/products/fetch.php")
            "store/leads" -> EntityInfo("tblStoreLead", "store/leads/fetch.php")
            "store/applications" -> EntityInfo("tblStoreApplication", "store/applications/fetch.php")
            "store/contacts" -> EntityInfo("tblStoreContact", "store/contacts/fetch.php")
            
            // Office Module
            "office/inventory" -> EntityInfo("tblOfficeInventory", "office/inventory/fetch.php")
            "office/communications" -> EntityInfo("tblOfficeCommunication", "office/communications/fetch.php")
            "office/products" -> EntityInfo("tblOfficeProduct", "office/products/fetch.php")
            "office/services" -> EntityInfo("tblOfficeService", "office/services/fetch.php")
            "office/mailings" -> EntityInfo("tblOfficeMailing", "office/mailings/fetch.php")
            "office/customer_reviews" -> EntityInfo("tblOfficeCustomerReview", "office/customer_reviews/fetch.php")
            
            // Operations Module
            "operations/tasks" -> EntityInfo("tblOperationsTask", "operations/tasks/fetch.php")
            "operations/schedule" -> EntityInfo("tblOperationsSchedule", "operations/schedule/fetch.php")
            "operations/timesheet" -> EntityInfo("tblOperationsTimesheet", "operations/timesheet/fetch.php")
            "operations/commission" -> EntityInfo("tblOperationsCommission", "operations/commission/fetch.php")
            
            // Association Module
            "association/breeders" -> EntityInfo("tblAssociationBreeder", "association/breeders/fetch.php")
            "association/animals" -> EntityInfo("tblAssociationAnimal", "association/animals/fetch.php")
            "association/heats" -> EntityInfo("tblAssociationHeat", "association/heats/fetch.php")
            "association/pregnancies" -> EntityInfo("tblAssociationPregnancy", "association/pregnancies/fetch.php")
            "association/litters" -> EntityInfo("tblAssociationLitter", "association/litters/fetch.php")
            "association/younglings" -> EntityInfo("tblAssociationAnimal", "association/younglings/fetch.php")
            
            // Advertisement Module
            "advertisement/website_pages" -> EntityInfo("tblWebsitePage", "advertisement/website_pages/fetch.php")
            "advertisement/website_blog" -> EntityInfo("tblWebsiteBlog", "advertisement/website_blog/fetch.php")
            "advertisement/website_faqs" -> EntityInfo("tblWebsiteFAQ", "advertisement/website_faqs/fetch.php")
            
            else -> {
                // Try to infer from path pattern: module/entity
                val parts = path.split("/")
                // Only paths with exactly two segments are built from the pattern. "store" or
                // "a/b/c" give null, and parseDetailPageUrl() then returns no detail page.
                if (parts.size == 2) {
                    val module = parts[0].replaceFirstChar { it.uppercaseChar() }
                    // Only the first letter of each segment is raised, so "store/gift_cards" gives
                    // "tblStoreGift_cards".
                    val entity = parts[1].replaceFirstChar { it.uppercaseChar() }
                    val tableName = "tbl$module$entity"
                    val apiEndpoint = "$path/fetch.php"
                    // The endpoint follows the same "<path>/fetch.php" form as the explicit
                    // entries.
                    EntityInfo(tableName, apiEndpoint)
                } else {
                    null
                }
            }
        }
    }
    
    /**
     * Create DetailPageFragment
     */
    private fun createDetailPageFragment(info: DetailPageInfo): Fragment {
        android.util.Log.d("Router", "Creating DetailPageFragment for ${info.tableName}, id: ${info.recordId}")
        // The three values go to the fragment's factory. entityPath is used here only in the log
        // line.
        return DetailPageFragment.newInstance(info.tableName, info.recordId, info.apiEndpoint)
    }
    
    /**
     * Result of parsing a detail URL. Only parseDetailPageUrl() builds it, and
     * createDetailPageFragment() uses it.
     */
    private data class DetailPageInfo(
        val entityPath: String,
        val tableName: String,
        val recordId: Int,
        val apiEndpoint: String
    )
    
    /**
     * Table name and fetch endpoint for one entity path, as returned by getEntityInfoFromPath().
     */
    private data class EntityInfo(
        val tableName: String,
        val apiEndpoint: String
    )
    
    /**
     * Create Kennel fragment (handles all kennel sub-routes)
     * Accepts both kennel/animals and kennel_animals forms
     * Detail pages are handled by parseDetailPageUrl()
     */
    private fun createKennelFragment(pageUrl: String): Fragment {
        /**
         * Branches are tried top to bottom, and contains() checks the whole URL, query included,
         * so the first keyword found wins. Each branch's contains() test already covers its
         * exact-equality alternatives.
         */
        val fragment = when {
            pageUrl.contains("animals") || pageUrl == "kennel/animals" || pageUrl == "kennel_animals" -> {
                android.util.Log.d("Router", "Creating AnimalsFragment")
                AnimalsFragment()
            }
            pageUrl.contains("litters") || pageUrl == "kennel/litters" || pageUrl == "kennel_litters" -> {
                android.util.Log.d("Router", "Creating LittersFragment")
                com.zentalix.breederworks.ui.fragment.kennel.LittersFragment()
            }
            pageUrl.contains("heats") || pageUrl == "kennel/heats" || pageUrl == "kennel_heats" -> {
                android.util.Log.d("Router", "Creating HeatsFragment")
                HeatsFragment()
            }
            pageUrl.contains("pregnancies") || pageUrl == "kennel/pregnancies" || pageUrl == "kennel_pregnancies" -> {
                android.util.Log.d("Router", "Creating PregnanciesFragment")
                com.zentalix.breederworks.ui.fragment.kennel.PregnanciesFragment()
            }
            pageUrl.contains("younglings") || pageUrl == "kennel/younglings" || pageUrl == "kennel_younglings" -> {
                android.util.Log.d("Router", "Creating YounglingsFragment")
                com.zentalix.breederworks.ui.fragment.kennel.YounglingsFragment()
            }
            pageUrl.contains("health") || pageUrl == "kennel/health" || pageUrl == "kennel_health" -> {
                android.util.Log.d("Router", "Creating HealthFragment")
                com.zentalix.breederworks.ui.fragment.kennel.HealthFragment()
            }
            else -> {
                // Overview page (no specific sub-route)
                android.util.Log.d("Router", "Creating KennelOverviewFragment for: $pageUrl")
                // Reached for "kennel" itself and for any kennel URL that has none of the keywords
                // above.
                KennelOverviewFragment()
            }
        }
        
        // Pass current page URL to DataTableFragment
        if (fragment is DataTableFragment) {
            // Only a fragment that extends DataTableFragment gets the URL as arguments; other
            // fragments are returned without arguments. Every module builder below ends with the
            // same step.
            fragment.arguments = DataTableFragment.createArguments(pageUrl)
        }
        
        return fragment
    }
    
    /**
     * Create Store fragment
     */
    private fun createStoreFragment(pageUrl: String): Fragment {
        val fragment = when {
            // Order decides when a URL holds two keywords. One with both "products" and "orders"
            // opens ProductsFragment.
            pageUrl.contains("products") -> ProductsFragment()
            pageUrl.contains("orders") -> OrdersFragment()
            pageUrl.contains("customers") -> CustomersFragment()
            pageUrl.contains("leads") -> LeadsFragment()
            pageUrl.contains("applications") -> ApplicationsFragment()
            pageUrl.contains("contacts") -> ContactsFragment()
            else -> StoreOverviewFragment()
        }
        
        if (fragment is DataTableFragment) {
            fragment.arguments = DataTableFragment.createArguments(pageUrl)
        }
        
        return fragment
    }
    
    /**
     * Create Office fragment
     */
    private fun createOfficeFragment(pageUrl: String): Fragment {
        val fragment = when {
            pageUrl.contains("inventory") -> InventoryFragment()
            pageUrl.contains("suppliers") -> SuppliersFragment()
            // The exclusion sends any URL that also contains "report_builder" to
            // ReportBuilderFragment on the next line, even when it also contains "reports".
            pageUrl.contains("reports") && !pageUrl.contains("report_builder") -> ReportsFragment()
            pageUrl.contains("report_builder") -> ReportBuilderFragment()
            // "communication" also matches "office/communications", the path used in the detail
            // map.
            pageUrl.contains("communication") -> CommunicationFragment()
            pageUrl.contains("products") -> OfficeProductsFragment()
            pageUrl.contains("services") -> ServicesFragment()
            pageUrl.contains("mailings") -> MailingsFragment()
            pageUrl.contains("customer_reviews") -> CustomerReviewsFragment()
            else -> OfficeOverviewFragment()
        }
        
        if (fragment is DataTableFragment) {
            fragment.arguments = DataTableFragment.createArguments(pageUrl)
        }
        
        return fragment
    }
    
    /**
     * Create Operations fragment
     */
    private fun createOperationsFragment(pageUrl: String): Fragment {
        val fragment = when {
            pageUrl.contains("tasks") -> TasksFragment()
            pageUrl.contains("schedule") -> ScheduleFragment()
            pageUrl.contains("timesheet") -> TimesheetFragment()
            // "commission" matches both "commission" and "commissions".
            pageUrl.contains("commission") -> CommissionsFragment()
            else -> OperationsOverviewFragment()
        }
        
        if (fragment is DataTableFragment) {
            fragment.arguments = DataTableFragment.createArguments(pageUrl)
        }
        
        return fragment
    }
    
    /**
     * Create Admin fragment
     */
    private fun createAdminFragment(pageUrl: String): Fragment {
        val fragment = when {
            // Check specific sub-pages first (most specific to least specific)
            pageUrl.contains("advanced_api") -> com.zentalix.breederworks.ui.fragment.admin.AdminAdvancedApiFragment()
            pageUrl.contains("advanced_security") -> com.zentalix.breederworks.ui.fragment.admin.AdminAdvancedSecurityFragment()
            pageUrl.contains("advanced_system") -> com.zentalix.breederworks.ui.fragment.admin.AdminAdvancedSystemFragment()
            pageUrl.contains("advanced_integrations") -> com.zentalix.breederworks.ui.fragment.admin.AdminAdvancedIntegrationsFragment()
            // Each "advanced_" sub-page is tested before the bare "advanced", which would
            // otherwise capture them all.
            pageUrl.contains("advanced") -> com.zentalix.breederworks.ui.fragment.admin.AdminAdvancedFragment()
            pageUrl.contains("billing") -> com.zentalix.breederworks.ui.fragment.admin.AdminBillingFragment()
            pageUrl.contains("users") -> com.zentalix.breederworks.ui.fragment.admin.AdminUsersFragment()
            // Broad keys such as "kennel", "media" and "dens" capture any later URL that contains
            // them, so a new, more specific key must go above them.
            pageUrl.contains("kennel") -> com.zentalix.breederworks.ui.fragment.admin.AdminKennelFragment()
            pageUrl.contains("media") -> com.zentalix.breederworks.ui.fragment.admin.AdminMediaFragment()
            pageUrl.contains("breeds") -> com.zentalix.breederworks.ui.fragment.admin.AdminBreedsFragment()
            pageUrl.contains("dens") -> com.zentalix.breederworks.ui.fragment.admin.AdminDensFragment()
            pageUrl.contains("cameras") -> com.zentalix.breederworks.ui.fragment.admin.AdminCamerasFragment()
            pageUrl.contains("product_categories") -> com.zentalix.breederworks.ui.fragment.admin.AdminProductCategoriesFragment()
            pageUrl.contains("product_brands") -> com.zentalix.breederworks.ui.fragment.admin.AdminProductBrandsFragment()
            pageUrl.contains("service_categories") -> com.zentalix.breederworks.ui.fragment.admin.AdminServiceCategoriesFragment()
            pageUrl.contains("report_categories") -> com.zentalix.breederworks.ui.fragment.admin.AdminReportCategoriesFragment()
            pageUrl.contains("mailing_categories") -> com.zentalix.breederworks.ui.fragment.admin.AdminMailingCategoriesFragment()
            pageUrl.contains("blog_categories") -> com.zentalix.breederworks.ui.fragment.admin.AdminBlogCategoriesFragment()
            pageUrl.contains("general_settings") -> com.zentalix.breederworks.ui.fragment.admin.AdminGeneralSettingsFragment()
            else -> com.zentalix.breederworks.ui.fragment.admin.AdminOverviewFragment()
        }
        
        if (fragment is DataTableFragment) {
            fragment.arguments = DataTableFragment.createArguments(pageUrl)
        }
        
        return fragment
    }
    
    /**
     * Create Super Admin fragment
     */
    private fun createSuperAdminFragment(pageUrl: String): Fragment {
        // Match on the part after the module prefix, which itself contains "admin"
        val subPage = pageUrl.removePrefix("superadmin")
        val fragment = when {
            // Example: "superadmin/logs" leaves "/logs", which fails the "system" and "admin"
            // tests and opens SuperAdminLogsFragment. Plain "superadmin" leaves "" and opens the
            // overview.
            subPage.contains("system") -> SuperAdminSystemFragment()
            subPage.contains("admin") -> SuperAdminAdminFragment()
            subPage.contains("association") -> SuperAdminAssociationFragment()
            subPage.contains("kennel") -> SuperAdminKennelFragment()
            subPage.contains("office") -> SuperAdminOfficeFragment()
            subPage.contains("operations") -> SuperAdminOperationsFragment()
            subPage.contains("store") -> SuperAdminStoreFragment()
            subPage.contains("logs") -> SuperAdminLogsFragment()
            else -> SuperAdminOverviewFragment()
        }
        
        if (fragment is DataTableFragment) {
            // DataTableFragment gets the full URL, prefix included, not the shortened subPage.
            fragment.arguments = DataTableFragment.createArguments(pageUrl)
        }
        
        return fragment
    }
    
    /**
     * Create Association fragment
     */
    private fun createAssociationFragment(pageUrl: String): Fragment {
        val fragment = when {
            // Tests run in order. A URL such as "association/animals" fails the breeders test and
            // stops at AssociationAnimalsFragment.
            pageUrl.contains("breeders") -> AssociationBreedersFragment()
            pageUrl.contains("animals") -> AssociationAnimalsFragment()
            pageUrl.contains("heats") -> AssociationHeatsFragment()
            pageUrl.contains("pregnancies") -> AssociationPregnanciesFragment()
            pageUrl.contains("litters") -> AssociationLittersFragment()
            pageUrl.contains("younglings") -> AssociationYounglingsFragment()
            else -> AssociationOverviewFragment()
        }
        
        if (fragment is DataTableFragment) {
            fragment.arguments = DataTableFragment.createArguments(pageUrl)
        }
        
        return fragment
    }
    
    /**
     * Create Advertisement fragment
     */
    private fun createAdvertisementFragment(pageUrl: String): Fragment {
        val fragment = when {
            // The four "website_" sub-pages come before the bare "website" test, which would
            // otherwise capture them.
            pageUrl.contains("website_pages") -> AdvertisementWebsitePagesFragment()
            pageUrl.contains("website_blog") -> AdvertisementWebsiteBlogFragment()
            pageUrl.contains("website_faqs") -> AdvertisementWebsiteFaqsFragment()
            pageUrl.contains("website_seo") -> AdvertisementWebsiteSeoFragment()
            pageUrl.contains("website") -> AdvertisementWebsiteFragment()
            // Reached only for URLs without "website", since any URL that contains it was taken by
            // an earlier branch.
            pageUrl.contains("mypuppies") -> AdvertisementMypuppiesFragment()
            else -> AdvertisementOverviewFragment()
        }
        
        if (fragment is DataTableFragment) {
            fragment.arguments = DataTableFragment.createArguments(pageUrl)
        }
        
        return fragment
    }
    
    /**
     * Get current page
     */
    fun getCurrentPage(): String? = currentPage
    
    /**
     * Clear history
     */
    fun clearHistory() {
        // Only the router's own record is reset. The FragmentManager back stack, the fragment on
        // screen and the stored manager are left as they are.
        pageHistory.clear()
        // With currentPage null, the next navigate() loads its page even if it is already on
        // screen. That page becomes the first history entry, so it is not put on the back stack.
        currentPage = null
    }
}
