/*
 * Maps each appcompat layout name to a fixed int identifier held in a public static final field,
 * with no methods or instances. Callers pass these ints wherever a layout resource ID is expected,
 * and the class shares no mutable state.
 */
package android.support.v7.appcompat;

/**
 * The class and every field are final, so the table cannot change at run time, and each value here
 * is distinct, so no two layout names share an identifier.
 */
public final class R$layout {

    public static final int select_dialog_singlechoice_material = 2130968958;
    /**
     * Blank fields like this get their value in the static block below, so they are not
     * compile-time constants and other classes read them at run time instead of copying the number
     * into their own code, unlike fields initialized inline.
     */
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_menu_item_layout;
    public static final int abc_activity_chooser_view_list_item;
    public static final int support_simple_spinner_dropdown_item = 2130968969;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_search_view;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_list_menu_item_layout;
    public static final int abc_select_dialog_material = 2130968599;
    public static final int abc_list_menu_item_icon;
    public static final int abc_screen_simple;
    public static final int abc_action_menu_layout;
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int select_dialog_item_material = 2130968956;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int select_dialog_multichoice_material = 2130968957;
    public static final int abc_screen_toolbar;
    public static final int abc_simple_dropdown_hint = 2130968600;
    public static final int abc_list_menu_item_radio;
    public static final int abc_action_mode_bar = 2130968581;

    static {
        // Runs once at class initialization, before outside code can read any blank field; each
        // blank final must be assigned exactly once here or the class fails to compile.
        abc_dialog_title_material = 2130968586;
        abc_expanded_menu_layout = 2130968587;
        abc_action_menu_item_layout = 2130968579;
        abc_activity_chooser_view_list_item = 2130968584;
        abc_screen_simple_overlay_action_mode = 2130968595;
        abc_popup_menu_item_layout = 2130968592;
        abc_search_view = 2130968598;
        abc_list_menu_item_checkbox = 2130968588;
        abc_action_mode_close_item_material = 2130968582;
        abc_activity_chooser_view = 2130968583;
        abc_list_menu_item_layout = 2130968590;
        abc_list_menu_item_icon = 2130968589;
        abc_screen_simple = 2130968594;
        abc_action_menu_layout = 2130968580;
        abc_action_bar_title_item = 2130968576;
        abc_search_dropdown_item_icons_2line = 2130968597;
        abc_screen_toolbar = 2130968596;
        abc_list_menu_item_radio = 2130968591;
    }
}
