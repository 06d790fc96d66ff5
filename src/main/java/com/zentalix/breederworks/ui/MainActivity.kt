/*
 * Hosts the signed-in screen: a toolbar, a navigation drawer whose entries come from
 * NavigationViewModel, and a content frame that Router fills with fragments. onCreate sends users
 * without a session to LoginActivity and stops there. Otherwise it binds the views, starts the
 * collectors, loads navigation, hands the FragmentManager to Router and creates a SessionManager
 * that calls MainViewModel.logout. Touches and key presses refresh that SessionManager. When
 * authState emits false, the activity goes back to LoginActivity. Expanded drawer groups are saved
 * by NavigationStateManager and opened again through reflection each time the menu is rebuilt.
 */
package com.zentalix.breederworks.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.zentalix.breederworks.R
import com.zentalix.breederworks.data.model.NavigationItem
import com.zentalix.breederworks.databinding.ActivityMainBinding
import com.zentalix.breederworks.databinding.NavHeaderMainBinding
import com.zentalix.breederworks.sharedauth.SharedSessionManager
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.navigation.NavigationMenuBuilder
import com.zentalix.breederworks.ui.navigation.NavigationStateManager
import com.zentalix.breederworks.ui.profile.UserMenuManager
import com.zentalix.breederworks.ui.router.Router
import com.zentalix.breederworks.ui.session.SessionManager
import com.zentalix.breederworks.ui.theme.ThemeManager
import com.zentalix.breederworks.ui.viewmodel.MainViewModel
import com.zentalix.breederworks.ui.viewmodel.NavigationViewModel
import com.google.android.material.navigation.NavigationView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Naming AppCompatActivity here makes Hilt generate Hilt_MainActivity on top of it, so the class
 * extends the generated base rather than AppCompatActivity directly.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned only after the login check passes, so on the redirect path it is never set and must
     * not be touched in callbacks that still run, such as onDestroy.
     */
    private lateinit var binding: ActivityMainBinding
    private val mainViewModel: MainViewModel by viewModels()
    private val navigationViewModel: NavigationViewModel by viewModels()
    /**
     * Nullable because it is created near the end of onCreate and never on the redirect path;
     * every use goes through ?. for that reason.
     */
    private var appSessionManager: SessionManager? = null
    
    /**
     * Set in setupNavigationDrawer; the userData collector writes into it, so the drawer must be
     * set up before the observers start.
     */
    lateinit var navHeaderBinding: NavHeaderMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        ThemeManager.initTheme(this)
        
        // Check if user is authenticated
        val sessionManager = SharedSessionManager.getInstance(this)
        // The early return skips binding, Router.init and SessionManager creation, so nothing
        // below may assume they exist once the activity is finishing.
        if (!sessionManager.isLoggedIn()) {
            // Redirect to login if not authenticated
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
            return
        }
        
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Show development mode banner if enabled
        if (UserMenuManager.isDeveloperMode(this)) {
            UserMenuManager.showDeveloperModeBanner(this, true)
        }

        setupToolbar()
        // Order matters: the drawer creates navHeaderBinding, which the collectors launched by
        // setupObservers then use.
        setupNavigationDrawer()
        setupObservers()
        
        // Its results reach the drawer through the navigationItems collector started just above,
        // which rebuilds the menu.
        navigationViewModel.loadNavigation()

        // Initialize Router with FragmentManager
        Router.init(supportFragmentManager)

        // Setup back navigation
        setupBackNavigation()
        
        // Initialize session management
        appSessionManager = SessionManager(this, this, lifecycleScope) {
            // Runs the same logout as the drawer and user-menu entries, so a session timeout
            // leaves through the same path.
            mainViewModel.logout()
        }
        
        // Setup activity tracking
        setupActivityTracking()
        
        // Load default fragment only if this is not a configuration change
        if (savedInstanceState == null) {
            // After recreation the FragmentManager restores the previous fragments itself, so
            // navigating again here would add a second dashboard on top.
            Router.navigate("dashboard", false)
        }
    }
    
    private fun setupBackNavigation() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    // Back handling checks in order: an open drawer is closed first, then Router
                    // pops its stack, and only when nothing is popped does the activity finish.
                    binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                    }
                    !Router.navigateBack() -> {
                        // If no fragment in back stack, finish activity
                        finish()
                    }
                }
            }
        })
    }
    
    private fun setupActivityTracking() {
        // Track user activity for session management
        binding.root.setOnTouchListener { _, event ->
            if (event.action == android.view.MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN counts, so a whole gesture refreshes the session once here;
                // onUserInteraction also refreshes it for the same touch.
                appSessionManager?.updateActivity()
            }
            // Returning false leaves the event for the views that would normally handle it.
            false // Don't consume the touch event
        }
    }
    
    /**
     * Called for every touch and key press the activity dispatches, also those a child view
     * consumes, so any use of the screen refreshes the session.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        appSessionManager?.updateActivity()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Safe to reach on the redirect path because the manager stays null there and the ?. call
        // does nothing.
        appSessionManager?.cleanup()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow is replaced by the menu icon; android.R.id.home in onOptionsItemSelected
        // opens the drawer instead of going up.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)
        
        // A null title falls back to the app name, so the bar never shows an empty title.
        mainViewModel.pageTitle.observe(this) { title ->
            supportActionBar?.title = title ?: getString(R.string.app_name)
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                // The filter and multiselect actions apply only when the content frame holds a
                // DataTableFragment; for any other fragment the click is still consumed and does
                // nothing.
                val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
                if (fragment is DataTableFragment) {
                    fragment.toggleFilterPanel()
                }
                return true
            }
            R.id.menu_multiselect -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
                if (fragment is DataTableFragment) {
                    fragment.toggleMultiSelect()
                }
                return true
            }
            android.R.id.home -> {
                binding.drawerLayout.openDrawer(GravityCompat.START)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupNavigationDrawer() {
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState()

        binding.navView.setNavigationItemSelectedListener(this)
        
        // Initialize header binding
        val headerView = binding.navView.getHeaderView(0)
        navHeaderBinding = NavHeaderMainBinding.bind(headerView)
        
        // Setup user profile click listener
        navHeaderBinding.userProfile.setOnClickListener {
            showUserMenu()
        }
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // Each emission rebuilds the whole drawer menu, and a restore of expanded groups
            // follows every rebuild.
            navigationViewModel.navigationItems.collect { items ->
                updateNavigationMenu(items)
            }
        }

        lifecycleScope.launch {
            mainViewModel.userData.collect { userData ->
                userData?.let {
                    // The name falls back to the email and then to "User"; the email line is left
                    // blank when there is none.
                    navHeaderBinding.tvUserName.text = it.name ?: it.email ?: "User"
                    navHeaderBinding.tvUserEmail.text = it.email ?: ""
                }
            }
        }

        lifecycleScope.launch {
            // Reacts to any false value, whether it comes from logout or from a session timeout,
            // by replacing this screen with LoginActivity.
            mainViewModel.authState.collect { isAuthenticated ->
                if (!isAuthenticated) {
                    val intent = Intent(this@MainActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    private fun updateNavigationMenu(items: List<NavigationItem>) {
        Log.d("MainActivity", "Updating navigation menu with ${items.size} items")
        NavigationMenuBuilder.buildMenu(binding.navView.menu, items, { path ->
            Log.d("MainActivity", "Navigation item clicked: $path")
            Router.navigate(path)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }, this)
        
        // Restore expanded state using post so it runs after the menu is built
        binding.navView.post {
            restoreExpandedMenuState()
        }
    }
    
    /**
     * Restores the expanded state of menu items saved by NavigationStateManager
     */
    private fun restoreExpandedMenuState() {
        // Ids with no matching item in the current menu give null and are skipped, as are items
        // without a submenu.
        val expandedMenuIds = NavigationStateManager.getExpandedMenus(this)
        Log.d("MainActivity", "Restoring expanded state for ${expandedMenuIds.size} items")
        
        expandedMenuIds.forEach { navigationId ->
            val menuItem = NavigationMenuBuilder.getMenuItem(navigationId)
            if (menuItem != null && menuItem.hasSubMenu()) {
                Log.d("MainActivity", "Expanding menu item: ${menuItem.title} (navigationId: $navigationId)")
                expandMenuItem(menuItem)
            }
        }
    }
    
    /**
     * Expands a menu item by calling NavigationMenu.expandItem(MenuItemImpl) through reflection
     */
    private fun expandMenuItem(menuItem: MenuItem) {
        try {
            val menu = binding.navView.menu
            
            // expandItem is reached through reflection with accessibility forced on. Any failure,
            // such as a missing class or method, is caught below and only logged, and the group
            // stays collapsed.
            val menuItemImplClass = Class.forName("androidx.appcompat.view.menu.MenuItemImpl")
            
            // Verify that menuItem is actually a MenuItemImpl
            if (menuItemImplClass.isInstance(menuItem)) {
                val navigationMenuClass = Class.forName("com.google.android.material.navigation.NavigationMenu")
                
                val expandItemMethod = navigationMenuClass.getDeclaredMethod("expandItem", menuItemImplClass)
                expandItemMethod.isAccessible = true
                // The drawer's menu is the receiver; if it is not a NavigationMenu, invoke throws
                // and the catch logs the failure.
                expandItemMethod.invoke(menu, menuItem)
                Log.d("MainActivity", "Successfully expanded menu item: ${menuItem.title}")
            } else {
                Log.w("MainActivity", "MenuItem is not MenuItemImpl, cannot expand")
            }
        } catch (e: Exception) {
            Log.w("MainActivity", "Could not expand menu item using reflection", e)
        }
    }
    
    private fun showUserMenu() {
        val userProfileLayout = navHeaderBinding.userProfile
        // The four callbacks run in this order: open the profile, close the drawer only, open
        // media, and log out. Each one closes the drawer.
        UserMenuManager.showUserMenu(
            this,
            userProfileLayout,
            {
                Router.navigate("profile")
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            },
            {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            },
            {
                Router.navigate("media")
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            },
            {
                mainViewModel.logout()
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        )
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        Log.d("MainActivity", "onNavigationItemSelected called for itemId: ${item.itemId}, title: ${item.title}")
        
        // Fixed ids are checked first; the settings entry only closes the drawer and opens
        // nothing.
        when (item.itemId) {
            R.id.nav_dashboard -> {
                Log.d("MainActivity", "Dashboard clicked")
                Router.navigate("dashboard")
                mainViewModel.setPageTitle(getString(R.string.dashboard))
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                return true
            }
            R.id.nav_profile -> {
                Log.d("MainActivity", "Profile clicked")
                Router.navigate("profile")
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                return true
            }
            R.id.nav_settings -> {
                Log.d("MainActivity", "Settings clicked")
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                return true
            }
            R.id.nav_logout -> {
                Log.d("MainActivity", "Logout clicked")
                mainViewModel.logout()
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                return true
            }
            else -> {
                // Handle dynamic menu items
                val navItem = NavigationMenuBuilder.getNavigationItem(item.itemId)
                if (navItem != null) {
                    Log.d("MainActivity", "Dynamic item clicked: ${navItem.navigationName}, hasChildren: ${navItem.children.isNotEmpty()}, path: ${navItem.navigationPath}")
                    
                    // If this is a parent menu (has children), toggle expansion and track state
                    if (navItem.children.isNotEmpty()) {
                        // wasExpanded is used only for logging; toggleMenuExpansion returns the
                        // new state. For example, a group stored as collapsed becomes expanded and
                        // the result is true.
                        val wasExpanded = NavigationStateManager.isMenuExpanded(this, navItem.navigationId)
                        val nowExpanded = NavigationStateManager.toggleMenuExpansion(this, navItem.navigationId)
                        Log.d("MainActivity", "Toggling menu expansion for ${navItem.navigationName}: $wasExpanded -> $nowExpanded")
                        
                        // When the group collapses, only the saved state changes here; nothing is
                        // called on the view.
                        if (nowExpanded) {
                            // Expand the menu item using reflection
                            val menuItem = NavigationMenuBuilder.getMenuItem(navItem.navigationId)
                            if (menuItem != null) {
                                binding.navView.post {
                                    expandMenuItem(menuItem)
                                }
                            }
                        }
                        // Don't navigate, just toggle expansion
                        return false
                    }
                    
                    // Child menu item - navigate to its path
                    val path = navItem.navigationPath
                    Log.d("MainActivity", "Navigation path from API: $path")
                    
                    // Both null or empty and "#" count as no destination; such items leave the
                    // drawer open and fall through to return false.
                    if (!path.isNullOrEmpty() && path != "#") {
                        Log.d("MainActivity", "Navigating to: $path")
                        Router.navigate(path)
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                        return true
                    } else {
                        Log.w("MainActivity", "Empty or invalid path: $path")
                    }
                } else {
                    Log.w("MainActivity", "NavigationItem not found for menu item ID: ${item.itemId}")
                }
            }
        }
        
        // Reached for unknown ids and for child items without a usable path, so neither is shown
        // as selected.
        return false
    }
}
