/*
 * Turns a layout into a binding object in two steps. getLayoutId resolves a root view's tag string
 * to an R.layout id, and getDataBinder switches on that id to call the matching binding class's
 * static bind(view, component). Both switches list the same layouts. A layout found by tag but
 * left out of getDataBinder would resolve to an id and then yield null. convertBrIdToString reads
 * the variable-name table in InnerBrLookup by index, and the class keeps no instance state, so
 * every instance answers alike.
 */
package android.databinding;

/**
 * Maps this app's layouts to their binding classes, in the form the data-binding compiler
 * generates for an app. DataBindingUtil looks a layout up here by its id, or by the root tag
 * "layout/<name>_0" of a view that bind(View) receives; mapBindings reaches it for every include.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding by layout id alone and passes the view through untouched, so the caller
     * must hand in the root view that was inflated from that layout. For example,
     * R.layout.fragment_diary leads to FragmentDiaryBinding.bind(view, bindingComponent). The
     * component goes to every bind call as given.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Switching on R.layout fields needs them to be compile-time constants. The order of the
        // cases has no effect, because each id appears once.
        switch (layoutId) {
            case com.jalrotro.aibei.R.layout.activity_container:
                return com.jalrotro.aibei.binding.ContainerBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.activity_container_full:
                return com.jalrotro.aibei.binding.ContainerFullBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.activity_main_pack:
                return com.jalrotro.aibei.binding.MainPackBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.activity_splash_pack:
                return com.jalrotro.aibei.binding.SplashPackBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.default_loading:
                return com.jalrotro.aibei.binding.DefaultLoadingBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_about:
                return com.jalrotro.aibei.binding.FragmentAboutBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_contact:
                return com.jalrotro.aibei.binding.FragmentContactBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_contact_detail:
                return com.jalrotro.aibei.binding.FragmentContactDetailBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_diary:
                return com.jalrotro.aibei.binding.FragmentDiaryBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_diary_write:
                return com.jalrotro.aibei.binding.FragmentDiaryWriteBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_discover_pack:
                return com.jalrotro.aibei.binding.FragmentDiscoverPackBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_festival:
                return com.jalrotro.aibei.binding.FragmentFestivalBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_home_pack:
                return com.jalrotro.aibei.binding.FragmentHomePackBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_login:
                // Binding class names do not always follow the layout name. Here fragment_login
                // maps to LoginFragmentBinding, and fragment_my_pack, fragment_password,
                // fragment_praise and fragment_register likewise put Fragment last, so search by
                // layout id, not by class name.
                return com.jalrotro.aibei.binding.LoginFragmentBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_my_pack:
                return com.jalrotro.aibei.binding.MyPackFragmentBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_password:
                return com.jalrotro.aibei.binding.PasswordFragmentBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_praise:
                return com.jalrotro.aibei.binding.PraiseFragmentBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_register:
                return com.jalrotro.aibei.binding.RegisterFragmentBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_register_end:
                return com.jalrotro.aibei.binding.FragmentRegisterEndBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_setting:
                return com.jalrotro.aibei.binding.FragmentSettingBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.fragment_web:
                return com.jalrotro.aibei.binding.FragmentWebBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.item_contact_list:
                return com.jalrotro.aibei.binding.ItemContactListBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.item_diary_list:
                return com.jalrotro.aibei.binding.ItemDiaryListBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.item_festival_list:
                return com.jalrotro.aibei.binding.ItemFestivalListBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.item_home_list:
                // item_home_list binds through HomeModuleItemBinding, a name unrelated to the
                // layout's.
                return com.jalrotro.aibei.binding.HomeModuleItemBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.layout_no_data:
                return com.jalrotro.aibei.binding.LayoutNoDataBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.layout_search_text:
                return com.jalrotro.aibei.binding.LayoutSearchTextBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.layout_text:
                // layout_text binds through ContactStickyBinding, and layout_toolbar below binds
                // through DiscoverTitleBinding.
                return com.jalrotro.aibei.binding.ContactStickyBinding.bind(view, bindingComponent);
            case com.jalrotro.aibei.R.layout.layout_toolbar:
                return com.jalrotro.aibei.binding.DiscoverTitleBinding.bind(view, bindingComponent);
        }
        // Reached by any id not listed above, such as R.layout.activity_base that BaseActivity
        // inflates as its frame. It is also reached by the 0 that getLayoutId returns for an
        // unknown tag. The caller gets null rather than an exception.
        return null;
    }

    /**
     * The variant for a layout bound from several root views. With no cases it returns null for
     * every id, so no layout of this app can be bound that way.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch (layoutId) {
        }
        return null;
    }

    /**
     * Resolves the root tag of a bound layout to its id; e.g. "layout/fragment_web_0" lands in the
     * case that checks that exact string and returns R.layout.fragment_web. Null and any unlisted
     * tag give 0, which no Android resource id takes, so 0 means no binding. Only the suffix "_0"
     * is matched, so a tag for the same layout with another suffix also yields 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Switching on String.hashCode narrows the tag to one candidate in a single jump. The
        // equals check in each case is still needed, because distinct strings can share a hash.
        final int code = tag.hashCode();
        switch (code) {
            case -2020417399: {
                if (tag.equals("layout/activity_container_full_0")) {
                    return com.jalrotro.aibei.R.layout.activity_container_full;
                }
                // On a hash collision this break leaves the switch, so the method returns 0
                // instead of running into the next case's block.
                break;
            }
            case -1881044362: {
                if (tag.equals("layout/fragment_password_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_password;
                }
                break;
            }
            case -1760418905: {
                if (tag.equals("layout/fragment_contact_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_contact;
                }
                break;
            }
            case -1605851511: {
                if (tag.equals("layout/layout_no_data_0")) {
                    return com.jalrotro.aibei.R.layout.layout_no_data;
                }
                break;
            }
            case -986431952: {
                if (tag.equals("layout/fragment_login_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_login;
                }
                break;
            }
            case -748217218: {
                if (tag.equals("layout/fragment_register_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_register;
                }
                break;
            }
            case -720250523: {
                if (tag.equals("layout/activity_main_pack_0")) {
                    return com.jalrotro.aibei.R.layout.activity_main_pack;
                }
                break;
            }
            case -438097701: {
                if (tag.equals("layout/fragment_web_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_web;
                }
                break;
            }
            case -415308242: {
                if (tag.equals("layout/layout_text_0")) {
                    return com.jalrotro.aibei.R.layout.layout_text;
                }
                break;
            }
            case 29469803: {
                if (tag.equals("layout/fragment_contact_detail_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_contact_detail;
                }
                break;
            }
            case 74631488: {
                if (tag.equals("layout/fragment_home_pack_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_home_pack;
                }
                break;
            }
            case 100737066: {
                if (tag.equals("layout/fragment_diary_write_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_diary_write;
                }
                break;
            }
            case 174604759: {
                if (tag.equals("layout/fragment_setting_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_setting;
                }
                break;
            }
            case 324469895: {
                if (tag.equals("layout/activity_container_0")) {
                    return com.jalrotro.aibei.R.layout.activity_container;
                }
                break;
            }
            case 326435850: {
                if (tag.equals("layout/fragment_diary_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_diary;
                }
                break;
            }
            case 357579671: {
                if (tag.equals("layout/fragment_praise_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_praise;
                }
                break;
            }
            case 771293906: {
                if (tag.equals("layout/item_diary_list_0")) {
                    return com.jalrotro.aibei.R.layout.item_diary_list;
                }
                break;
            }
            case 807649608: {
                if (tag.equals("layout/item_home_list_0")) {
                    return com.jalrotro.aibei.R.layout.item_home_list;
                }
                break;
            }
            case 865278479: {
                if (tag.equals("layout/item_festival_list_0")) {
                    return com.jalrotro.aibei.R.layout.item_festival_list;
                }
                break;
            }
            case 878643658: {
                if (tag.equals("layout/default_loading_0")) {
                    return com.jalrotro.aibei.R.layout.default_loading;
                }
                break;
            }
            case 999744439: {
                if (tag.equals("layout/activity_splash_pack_0")) {
                    return com.jalrotro.aibei.R.layout.activity_splash_pack;
                }
                break;
            }
            case 1336128901: {
                if (tag.equals("layout/layout_search_text_0")) {
                    return com.jalrotro.aibei.R.layout.layout_search_text;
                }
                break;
            }
            case 1345928531: {
                if (tag.equals("layout/fragment_my_pack_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_my_pack;
                }
                break;
            }
            case 1552355098: {
                if (tag.equals("layout/fragment_register_end_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_register_end;
                }
                break;
            }
            case 1652435477: {
                if (tag.equals("layout/item_contact_list_0")) {
                    return com.jalrotro.aibei.R.layout.item_contact_list;
                }
                break;
            }
            case 1771501908: {
                if (tag.equals("layout/fragment_about_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_about;
                }
                break;
            }
            case 1936868883: {
                if (tag.equals("layout/fragment_festival_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_festival;
                }
                break;
            }
            case 1978887644: {
                if (tag.equals("layout/layout_toolbar_0")) {
                    return com.jalrotro.aibei.R.layout.layout_toolbar;
                }
                break;
            }
            case 2027588598: {
                if (tag.equals("layout/fragment_discover_pack_0")) {
                    return com.jalrotro.aibei.R.layout.fragment_discover_pack;
                }
                break;
            }
        }
        // The shared exit for tags with no matching case and for hash collisions.
        return 0;
    }

    /**
     * Looks up a binding variable's name by its numeric id; for example, 0 gives "_all". Any id
     * below 0, or at or past the table length (3 here), gives null instead of throwing
     * ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The index of each name in sKeys is its variable id, so names may only be appended. Inserting
     * one would change the name returned for every later id.
     */
    private static class InnerBrLookup {
        // Variable ids are fixed in the binding classes: 1 is a list row's item and 2 a layout's
        // fragment.
        static String[] sKeys = new String[]{
                "_all"
                , "item"
                , "fragment"};
    }
}
