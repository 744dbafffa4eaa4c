/*
 * Maps appcompat string names, mostly action bar, search view and share chooser text, to int
 * identifiers kept in static final fields.
 */
package android.support.v7.appcompat;

public final class R$string {

    public static final int abc_search_hint = 2131165246;
    /**
     * Blank finals like this one are set in the static block below, so callers read them at run
     * time rather than inlining the number as a constant.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_shareactionprovider_share_with;
    public static final int abc_toolbar_collapse_description = 2131165247;
    public static final int abc_searchview_description_search = 2131165192;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_shareactionprovider_share_with_application;
    public static final int abc_searchview_description_voice = 2131165194;
    public static final int abc_searchview_description_query = 2131165191;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165245;
    public static final int abc_searchview_description_submit = 2131165193;
    public static final int abc_action_bar_home_description_format = 2131165244;
    public static final int abc_action_mode_done = 2131165187;
    public static final int abc_searchview_description_clear = 2131165190;
    public static final int abc_action_menu_overflow_description = 2131165186;
    public static final int abc_action_bar_home_description = 2131165184;

    static {
        // Assigns each of the five blank fields exactly once; adding a blank field without
        // assigning it here stops the class from compiling.
        abc_action_bar_up_description = 2131165185;
        abc_activity_chooser_view_see_all = 2131165188;
        abc_activitychooserview_choose_application = 2131165189;
        abc_shareactionprovider_share_with = 2131165195;
        abc_shareactionprovider_share_with_application = 2131165196;
    }
}
