package com.evvafen.antoineapps.kaamelott_onenagros;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int font = 2130771971;
        public static final int fontProviderAuthority = 2130771972;
        public static final int fontProviderCerts = 2130771973;
        public static final int fontProviderFetchStrategy = 2130771974;
        public static final int fontProviderFetchTimeout = 2130771975;
        public static final int fontProviderPackage = 2130771976;
        public static final int fontProviderQuery = 2130771977;
        public static final int fontStyle = 2130771978;
        public static final int fontWeight = 2130771979;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130837504;
    }

    public static final class color {
        public static final int blackTransparent = 2130903040;
        public static final int colorAccent = 2130903041;
        public static final int colorPrimary = 2130903042;
        public static final int colorPrimaryDark = 2130903043;
        public static final int notification_action_color_filter = 2130903044;
        public static final int notification_icon_bg_color = 2130903045;
        public static final int notification_material_background_media_default_color = 2130903046;
        public static final int primary_text_default_material_dark = 2130903047;
        public static final int ripple_material_light = 2130903048;
        public static final int secondary_text_default_material_dark = 2130903049;
        public static final int secondary_text_default_material_light = 2130903050;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
        public static final int compat_button_inset_horizontal_material = 2130968578;
        public static final int compat_button_inset_vertical_material = 2130968579;
        public static final int compat_button_padding_horizontal_material = 2130968580;
        public static final int compat_button_padding_vertical_material = 2130968581;
        public static final int compat_control_corner_material = 2130968582;
        public static final int notification_action_icon_size = 2130968583;
        public static final int notification_action_text_size = 2130968584;
        public static final int notification_big_circle_margin = 2130968585;
        public static final int notification_content_margin_start = 2130968586;
        public static final int notification_large_icon_height = 2130968587;
        public static final int notification_large_icon_width = 2130968588;
        public static final int notification_main_column_padding_top = 2130968589;
        public static final int notification_media_narrow_margin = 2130968590;
        public static final int notification_right_icon_size = 2130968591;
        public static final int notification_right_side_padding_top = 2130968592;
        public static final int notification_small_icon_background_padding = 2130968593;
        public static final int notification_small_icon_size_as_large = 2130968594;
        public static final int notification_subtext_size = 2130968595;
        public static final int notification_top_pad = 2130968596;
        public static final int notification_top_pad_large_text = 2130968597;
    }

    public static final class drawable {
        public static final int degrade_top = 2131034112;
        public static final int facebook = 2131034113;
        public static final int google_button = 2131034114;
        public static final int google_logo = 2131034115;
        public static final int icon = 2131034116;
        public static final int kaamelott = 2131034117;
        public static final int no_image = 2131034118;
        public static final int notification_action_background = 2131034119;
        public static final int notification_bg = 2131034120;
        public static final int notification_bg_low = 2131034121;
        public static final int notification_bg_low_normal = 2131034122;
        public static final int notification_bg_low_pressed = 2131034123;
        public static final int notification_bg_normal = 2131034124;
        public static final int notification_bg_normal_pressed = 2131034125;
        public static final int notification_icon_background = 2131034126;
        public static final int notification_template_icon_bg = 2131034127;
        public static final int notification_template_icon_low_bg = 2131034128;
        public static final int notification_tile_bg = 2131034129;
        public static final int notify_panel_notification_icon_bg = 2131034130;
        public static final int parchment = 2131034131;
        public static final int parchment_vertical = 2131034132;
    }

    public static final class id {
        public static final int action0 = 2131099648;
        public static final int action_container = 2131099649;
        public static final int action_divider = 2131099650;
        public static final int action_image = 2131099651;
        public static final int action_text = 2131099652;
        public static final int actions = 2131099653;
        public static final int activity_edit_episodes = 2131099654;
        public static final int activity_liste_episodes = 2131099655;
        public static final int activity_liste_personnages = 2131099656;
        public static final int activity_menu = 2131099657;
        public static final int activity_menu_recherche = 2131099658;
        public static final int activity_quiz = 2131099659;
        public static final int activity_recherche_par_nom = 2131099660;
        public static final int activity_selection_du_livre = 2131099661;
        public static final int adViewMenu = 2131099662;
        public static final int adViewMenuListePersos = 2131099663;
        public static final int adViewMenuRecherche = 2131099664;
        public static final int adViewMenuRechercheParNom = 2131099665;
        public static final int adViewMenuSelectionLivre = 2131099666;
        public static final int async = 2131099667;
        public static final int blocking = 2131099668;
        public static final int button = 2131099669;
        public static final int button2 = 2131099670;
        public static final int buttonBook = 2131099671;
        public static final int buttonCharacter = 2131099672;
        public static final int buttonEdit = 2131099673;
        public static final int buttonFacebook = 2131099674;
        public static final int buttonLivreI = 2131099675;
        public static final int buttonLivreII = 2131099676;
        public static final int buttonLivreIII = 2131099677;
        public static final int buttonLivreIV = 2131099678;
        public static final int buttonLivreV = 2131099679;
        public static final int buttonLivreVI = 2131099680;
        public static final int buttonName = 2131099681;
        public static final int buttonQuiz = 2131099682;
        public static final int buttonRecherche = 2131099683;
        public static final int buttonScript = 2131099684;
        public static final int button_deselectCharacters = 2131099685;
        public static final int button_done = 2131099686;
        public static final int button_rechercher_par_nom = 2131099687;
        public static final int buttons = 2131099688;
        public static final int cancel_action = 2131099689;
        public static final int checkBox_livreI = 2131099690;
        public static final int checkBox_livreII = 2131099691;
        public static final int checkBox_livreIII = 2131099692;
        public static final int checkBox_livreIV = 2131099693;
        public static final int checkBox_livreV = 2131099694;
        public static final int checkBox_livreVI = 2131099695;
        public static final int chronometer = 2131099696;
        public static final int editText = 2131099697;
        public static final int editText_liste_episodes = 2131099698;
        public static final int editText_liste_personnages = 2131099699;
        public static final int editText_name_episode = 2131099700;
        public static final int end_padder = 2131099701;
        public static final int filtre = 2131099702;
        public static final int forever = 2131099703;
        public static final int gridViewItem_checkBox = 2131099704;
        public static final int gridViewItem_image = 2131099705;
        public static final int gridViewItem_shadow = 2131099706;
        public static final int gridViewItem_text = 2131099707;
        public static final int gridViewQuiz = 2131099708;
        public static final int gridView_EditEpisodes = 2131099709;
        public static final int gridView_characters = 2131099710;
        public static final int gridView_details_personnages = 2131099711;
        public static final int icon = 2131099712;
        public static final int icon_group = 2131099713;
        public static final int imageButton = 2131099714;
        public static final int imageButtonDeleteInput = 2131099715;
        public static final int imageButtonErase = 2131099716;
        public static final int imageButtonNext = 2131099717;
        public static final int imageButtonSoluce = 2131099718;
        public static final int imageView = 2131099719;
        public static final int imageViewKaamelott = 2131099720;
        public static final int imageViewKaamelottShadow = 2131099721;
        public static final int imageViewQuiz = 2131099722;
        public static final int info = 2131099723;
        public static final int italic = 2131099724;
        public static final int labelEpisode = 2131099725;
        public static final int letterButton = 2131099726;
        public static final int line1 = 2131099727;
        public static final int line3 = 2131099728;
        public static final int linearLayout = 2131099729;
        public static final int listViewEpisodes = 2131099730;
        public static final int media_actions = 2131099731;
        public static final int nextButton = 2131099732;
        public static final int nextEpisode = 2131099733;
        public static final int normal = 2131099734;
        public static final int notification_background = 2131099735;
        public static final int notification_main_column = 2131099736;
        public static final int notification_main_column_container = 2131099737;
        public static final int previousButton = 2131099738;
        public static final int previousEpisode = 2131099739;
        public static final int right_icon = 2131099740;
        public static final int right_side = 2131099741;
        public static final int scriptTitle = 2131099742;
        public static final int scrollViewDetails = 2131099743;
        public static final int scrollView_buttonsLivres = 2131099744;
        public static final int searchOnGoogle_Layout = 2131099745;
        public static final int spinner_item_text = 2131099746;
        public static final int status_bar_latest_event_content = 2131099747;
        public static final int text = 2131099748;
        public static final int text2 = 2131099749;
        public static final int textViewBookSelection = 2131099750;
        public static final int textViewCharacterSelection = 2131099751;
        public static final int textViewEpisodes_Title = 2131099752;
        public static final int textViewFindEpisode = 2131099753;
        public static final int textViewQuiz = 2131099754;
        public static final int textViewScript = 2131099755;
        public static final int textView_Episode = 2131099756;
        public static final int textView_details = 2131099757;
        public static final int textView_details_personnages = 2131099758;
        public static final int textView_resume = 2131099759;
        public static final int textView_title_rechercheParNom = 2131099760;
        public static final int time = 2131099761;
        public static final int title = 2131099762;
        public static final int tvEpisode = 2131099763;
        public static final int tvLivre = 2131099764;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131165184;
        public static final int google_play_services_version = 2131165185;
        public static final int status_bar_notification_info_maxnum = 2131165186;
    }

    public static final class layout {
        public static final int activity_details_episode = 2131230720;
        public static final int activity_edit_episodes = 2131230721;
        public static final int activity_liste_episodes = 2131230722;
        public static final int activity_liste_personnages = 2131230723;
        public static final int activity_menu = 2131230724;
        public static final int activity_menu_recherche = 2131230725;
        public static final int activity_quiz = 2131230726;
        public static final int activity_recherche_par_nom = 2131230727;
        public static final int activity_script = 2131230728;
        public static final int activity_selection_du_livre = 2131230729;
        public static final int gridview_item = 2131230730;
        public static final int gridview_item_quiz = 2131230731;
        public static final int gridview_item_selection = 2131230732;
        public static final int notification_action = 2131230733;
        public static final int notification_action_tombstone = 2131230734;
        public static final int notification_media_action = 2131230735;
        public static final int notification_media_cancel_action = 2131230736;
        public static final int notification_template_big_media = 2131230737;
        public static final int notification_template_big_media_custom = 2131230738;
        public static final int notification_template_big_media_narrow = 2131230739;
        public static final int notification_template_big_media_narrow_custom = 2131230740;
        public static final int notification_template_custom_big = 2131230741;
        public static final int notification_template_icon_group = 2131230742;
        public static final int notification_template_lines_media = 2131230743;
        public static final int notification_template_media = 2131230744;
        public static final int notification_template_media_custom = 2131230745;
        public static final int notification_template_part_chronometer = 2131230746;
        public static final int notification_template_part_time = 2131230747;
        public static final int spinner_item = 2131230748;
    }

    public static final class mipmap {
        public static final int icon = 2131296256;
    }

    public static final class string {
        public static final int app_name = 2131361792;
        public static final int banner_ad_unit_id = 2131361793;
        public static final int common_google_play_services_unknown_issue = 2131361794;
        public static final int s1 = 2131361795;
        public static final int s2 = 2131361796;
        public static final int s3 = 2131361797;
        public static final int s4 = 2131361798;
        public static final int s5 = 2131361799;
        public static final int s6 = 2131361800;
        public static final int s7 = 2131361801;
        public static final int status_bar_notification_info_overflow = 2131361802;
    }

    public static final class style {
        public static final int AppTheme_Fullscreen = 2131427328;
        public static final int MyButtonStyle = 2131427329;
        public static final int MyCustomButtonStyle = 2131427330;
        public static final int MyCustomImageButtonStyle = 2131427331;
        public static final int MySpinnerItemStyle = 2131427332;
        public static final int MyTextViewStyle = 2131427333;
        public static final int TextAppearance_Compat_Notification = 2131427334;
        public static final int TextAppearance_Compat_Notification_Info = 2131427335;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427336;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427337;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427338;
        public static final int TextAppearance_Compat_Notification_Media = 2131427339;
        public static final int TextAppearance_Compat_Notification_Time = 2131427340;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427341;
        public static final int TextAppearance_Compat_Notification_Title = 2131427342;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427343;
        public static final int Theme_IAPTheme = 2131427344;
        public static final int Widget_Compat_NotificationActionContainer = 2131427345;
        public static final int Widget_Compat_NotificationActionText = 2131427346;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamilyFont_font = 0;
        public static final int[] FontFamilyFont = {R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
