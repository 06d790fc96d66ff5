package com.zentalix.breederworks;

public final class R {
    private R() {}
    public static final class color {
        public static int background_dark = 2131034141;
        public static int background_light = 2131034144;
        public static int black = 2131034147;
        public static int error_color = 2131034204;
        public static int info_color = 2131034211;
        public static int primary_dark_violet = 2131034868;
        public static int primary_light_violet = 2131034869;
        public static int primary_violet = 2131034876;
        public static int purple_200 = 2131034877;
        public static int purple_500 = 2131034878;
        public static int purple_700 = 2131034879;
        public static int red = 2131034880;
        public static int success_color = 2131034887;
        public static int surface_dark = 2131034888;
        public static int surface_light = 2131034889;
        public static int teal_200 = 2131034896;
        public static int teal_700 = 2131034897;
        public static int text_primary_dark = 2131034898;
        public static int text_primary_light = 2131034899;
        public static int text_secondary_dark = 2131034900;
        public static int text_secondary_light = 2131034901;
        public static int warning_color = 2131034904;
        public static int white = 2131034905;
        private color() {}
    }

    public static final class drawable {
        public static int alert_background = 2131165303;
        public static int app_icon = 2131165304;
        public static int ic_arrow_drop_down = 2131165322;
        public static int ic_dashboard = 2131165331;
        public static int ic_filter_list = 2131165332;
        public static int ic_launcher_background = 2131165334;
        public static int ic_launcher_foreground = 2131165335;
        public static int ic_logout = 2131165336;
        public static int ic_menu = 2131165340;
        public static int ic_person = 2131165345;
        public static int ic_photo_library = 2131165346;
        public static int ic_select_all = 2131165348;
        public static int ic_settings = 2131165349;
        private drawable() {}
    }

    public static final class id {
        public static int alertMessage = 2131230791;
        public static int btnApply = 2131230820;
        public static int btnApplyFilters = 2131230821;
        public static int btnCancel = 2131230822;
        public static int btnChangePassword = 2131230823;
        public static int btnClearFilters = 2131230824;
        public static int btnDelete = 2131230825;
        public static int btnEdit = 2131230826;
        public static int btnEditProfile = 2131230827;
        public static int btnLogin = 2131230828;
        public static int btnNext = 2131230829;
        public static int btnPrev = 2131230830;
        public static int bulkActionSelect = 2131230831;
        public static int bulkActionsBar = 2131230832;
        public static int bulkStatusSelect = 2131230833;
        public static int cardActive = 2131230838;
        public static int cardAnimals = 2131230839;
        public static int cardArchived = 2131230840;
        public static int cardCompleted = 2131230841;
        public static int cardCustomers = 2131230842;
        public static int cardLitters = 2131230843;
        public static int cardPending = 2131230844;
        public static int cardPregnancies = 2131230845;
        public static int cardTotal = 2131230846;
        public static int cellText = 2131230848;
        public static int clearFiltersBtn = 2131230861;
        public static int content_frame = 2131230874;
        public static int devModeBanner = 2131230897;
        public static int drawer_layout = 2131230914;
        public static int etEmail = 2131230929;
        public static int etPassword = 2131230930;
        public static int fabAdd = 2131230934;
        public static int filterContainer = 2131230940;
        public static int filterOptions = 2131230941;
        public static int filterPanel = 2131230942;
        public static int filterToggleBtn = 2131230943;
        public static int headerText = 2131230965;
        public static int ivLogo = 2131230989;
        public static int loginForm = 2131231003;
        public static int menu_dev_mode = 2131231031;
        public static int menu_filter = 2131231032;
        public static int menu_logout = 2131231033;
        public static int menu_media = 2131231034;
        public static int menu_multiselect = 2131231035;
        public static int menu_profile = 2131231036;
        public static int menu_settings = 2131231037;
        public static int menu_theme_blue = 2131231038;
        public static int menu_theme_dark = 2131231039;
        public static int menu_theme_green = 2131231040;
        public static int menu_theme_light = 2131231041;
        public static int menu_theme_violet = 2131231042;
        public static int nav_dashboard = 2131231078;
        public static int nav_group_bottom = 2131231079;
        public static int nav_group_main = 2131231080;
        public static int nav_logout = 2131231082;
        public static int nav_media = 2131231083;
        public static int nav_profile = 2131231084;
        public static int nav_settings = 2131231085;
        public static int nav_view = 2131231086;
        public static int paginationContainer = 2131231126;
        public static int progressBar = 2131231145;
        public static int recyclerView = 2131231151;
        public static int rowCheckbox = 2131231160;
        public static int rowContent = 2131231161;
        public static int searchInput = 2131231174;
        public static int selectedCount = 2131231189;
        public static int statusActions = 2131231227;
        public static int statusDropdown = 2131231228;
        public static int statusFilter = 2131231229;
        public static int statusMultiselectBtn = 2131231230;
        public static int statusRecyclerView = 2131231231;
        public static int statusSave = 2131231232;
        public static int statusUndo = 2131231233;
        public static int swipeRefresh = 2131231239;
        public static int tableHeader = 2131231242;
        public static int toolbar = 2131231277;
        public static int tvActiveCount = 2131231289;
        public static int tvAnimalsCount = 2131231290;
        public static int tvArchivedCount = 2131231291;
        public static int tvCompletedCount = 2131231292;
        public static int tvCustomersCount = 2131231293;
        public static int tvLittersCount = 2131231294;
        public static int tvMediaTitle = 2131231295;
        public static int tvPageInfo = 2131231296;
        public static int tvPendingCount = 2131231297;
        public static int tvPregnanciesCount = 2131231298;
        public static int tvRecordData = 2131231299;
        public static int tvTotalCount = 2131231300;
        public static int tvUserEmail = 2131231301;
        public static int tvUserName = 2131231302;
        public static int tvWelcomeMessage = 2131231303;
        public static int userProfile = 2131231309;
        private id() {}
    }

    public static final class layout {
        public static int activity_login = 2131427356;
        public static int activity_main = 2131427357;
        public static int alert_toast = 2131427358;
        public static int bulk_actions_bar = 2131427359;
        public static int data_table_pagination = 2131427361;
        public static int dialog_multiselect_status = 2131427377;
        public static int filter_panel = 2131427379;
        public static int fragment_dashboard = 2131427380;
        public static int fragment_data_table = 2131427381;
        public static int fragment_data_table_filters = 2131427382;
        public static int fragment_detail_page = 2131427383;
        public static int fragment_media = 2131427384;
        public static int fragment_overview = 2131427385;
        public static int fragment_profile = 2131427386;
        public static int fragment_welcome = 2131427387;
        public static int item_data_table_cell = 2131427391;
        public static int item_data_table_header_cell = 2131427392;
        public static int item_data_table_row = 2131427393;
        public static int item_status_checkbox = 2131427394;
        public static int item_status_dropdown = 2131427395;
        public static int item_status_group_header = 2131427396;
        public static int nav_header_main = 2131427448;
        private layout() {}
    }

    public static final class menu {
        public static int nav_menu = 2131558400;
        public static int toolbar_menu = 2131558401;
        public static int user_dropdown_menu = 2131558402;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
        private mipmap() {}
    }

    public static final class string {
        public static int add = 2131755035;
        public static int api_base_url = 2131755208;
        public static int app_name = 2131755037;
        public static int cancel = 2131755052;
        public static int dashboard = 2131755058;
        public static int delete = 2131755059;
        public static int developer_mode = 2131755061;
        public static int edit = 2131755062;
        public static int email = 2131755063;
        public static int error = 2131755064;
        public static int filter = 2131755071;
        public static int loading = 2131755075;
        public static int login = 2131755076;
        public static int logout = 2131755077;
        public static int media = 2131755116;
        public static int navigation_drawer_close = 2131755181;
        public static int navigation_drawer_open = 2131755182;
        public static int password = 2131755184;
        public static int profile = 2131755191;
        public static int retry = 2131755192;
        public static int save = 2131755193;
        public static int search = 2131755194;
        public static int settings = 2131755199;
        public static int theme = 2131755204;
        public static int welcome_message = 2131755207;
        private string() {}
    }

    public static final class style {
        public static int Theme_BreederWorks = 2131821121;
        public static int Theme_BreederWorks_Blue = 2131821122;
        public static int Theme_BreederWorks_Dark = 2131821123;
        public static int Theme_BreederWorks_Green = 2131821124;
        public static int Theme_BreederWorks_Light = 2131821125;
        private style() {}
    }
}
