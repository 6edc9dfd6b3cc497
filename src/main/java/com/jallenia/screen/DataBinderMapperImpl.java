/*
 * Maps each data-binding layout of the app to its generated binding class and back to its layout
 * resource id. getLayoutId turns a view tag string into a layout resource id through
 * LayoutIdLookup. getDataBinder turns a layout resource id into a local index from 1 to 33 through
 * layoutIndexById, checks the root view's tag against the expected tag string, and constructs the
 * matching binding. Both tables are filled by static initializers before any method reads them.
 * Layouts missing from the tables yield null or 0, and collectDependencies returns the
 * base-adapters mapper from the data-binding library as a further mapper.
 */
package com.jallenia.screen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxh.universalremote.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityAboutBinding;
import unnamed.ActivityAddRemoteControlBinding;
import unnamed.ActivityAddSceneBinding;
import unnamed.ActivityChooseSceneBinding;
import unnamed.ActivityEmptyBinding;
import unnamed.ActivityFeedbackBinding;
import unnamed.ActivityMainBinding;
import unnamed.ActivityMatchBinding;
import unnamed.ActivityPermissionSetBinding;
import unnamed.ActivityRedPacketBinding;
import unnamed.ActivityRedPacketRuleBinding;
import unnamed.ActivitySplashBinding;
import unnamed.ActivityTvControlBinding;
import unnamed.ActivityUseHelpBinding;
import unnamed.ActivityWxBinding;
import unnamed.DialogBottomSheetSpeedShareBinding;
import unnamed.DialogConfirmBinding;
import unnamed.DialogEditBinding;
import unnamed.DialogPleaseReadXieyiBinding;
import unnamed.FlowItemLayoutBinding;
import unnamed.FragmentAddRemoteControlBinding;
import unnamed.FragmentAirBinding;
import unnamed.FragmentChooseBrandBinding;
import unnamed.FragmentEmptyBinding;
import unnamed.FragmentFanBinding;
import unnamed.FragmentLampBinding;
import unnamed.FragmentMainBinding;
import unnamed.FragmentMatchAirBinding;
import unnamed.FragmentMatchFanBinding;
import unnamed.FragmentMatchLampBinding;
import unnamed.FragmentMatchTvBinding;
import unnamed.FragmentTvBinding;
import unnamed.FragmentUserBinding;
import unnamed.StringFormatUtil;

/**
 * Holds no instance state; every method reads only the static tables, so one instance behaves the
 * same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps a layout resource id to its local index used in getDataBinder.
    public static final SparseIntArray layoutIndexById = new SparseIntArray(33);

    /**
     * Keeping this map in its own nested class means the JVM builds it on the first access to
     * LayoutIdLookup, which happens in getLayoutId, not when the outer class loads. The capacity
     * of 33 matches the 33 entries: a HashMap rounds it up to 64 buckets with a resize threshold
     * of 48, so filling the map never triggers a rehash.
     */
    public static final class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdByName = new HashMap<>(33);

        static {
            // Each key has the form "layout/<layout name>_0", the same string that getDataBinder
            // compares against the root view's tag, so renaming a key here without changing the
            // matching case there breaks the round trip from tag to binding.
            layoutIdByName.put("layout/activity_about_0", R.layout.activity_about);
            layoutIdByName.put("layout/activity_add_remote_control_0", R.layout.activity_add_remote_control);
            layoutIdByName.put("layout/activity_add_scene_0", R.layout.activity_add_scene);
            layoutIdByName.put("layout/activity_choose_scene_0", R.layout.activity_choose_scene);
            layoutIdByName.put("layout/activity_empty_0", R.layout.activity_empty);
            layoutIdByName.put("layout/activity_feedback_0", R.layout.activity_feedback);
            layoutIdByName.put("layout/activity_main_0", R.layout.activity_main);
            layoutIdByName.put("layout/activity_match_0", R.layout.activity_match);
            layoutIdByName.put("layout/activity_permission_set_0", R.layout.activity_permission_set);
            layoutIdByName.put("layout/activity_red_packet_0", R.layout.activity_red_packet);
            layoutIdByName.put("layout/activity_red_packet_rule_0", R.layout.activity_red_packet_rule);
            layoutIdByName.put("layout/activity_splash_0", R.layout.activity_splash);
            layoutIdByName.put("layout/activity_tv_control_0", R.layout.activity_tv_control);
            layoutIdByName.put("layout/activity_use_help_0", R.layout.activity_use_help);
            layoutIdByName.put("layout/activity_wx_0", R.layout.activity_wx);
            layoutIdByName.put("layout/dialog_bottom_sheet_speed_share_0", R.layout.dialog_bottom_sheet_speed_share);
            layoutIdByName.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
            layoutIdByName.put("layout/dialog_edit_0", R.layout.dialog_edit);
            layoutIdByName.put("layout/dialog_please_read_xieyi_0", R.layout.dialog_please_read_xieyi);
            layoutIdByName.put("layout/flow_item_layout_0", R.layout.flow_item_layout);
            layoutIdByName.put("layout/fragment_add_remote_control_0", R.layout.fragment_add_remote_control);
            layoutIdByName.put("layout/fragment_air_0", R.layout.fragment_air);
            layoutIdByName.put("layout/fragment_choose_brand_0", R.layout.fragment_choose_brand);
            layoutIdByName.put("layout/fragment_empty_0", R.layout.fragment_empty);
            layoutIdByName.put("layout/fragment_fan_0", R.layout.fragment_fan);
            layoutIdByName.put("layout/fragment_lamp_0", R.layout.fragment_lamp);
            layoutIdByName.put("layout/fragment_main_0", R.layout.fragment_main);
            layoutIdByName.put("layout/fragment_match_air_0", R.layout.fragment_match_air);
            layoutIdByName.put("layout/fragment_match_fan_0", R.layout.fragment_match_fan);
            layoutIdByName.put("layout/fragment_match_lamp_0", R.layout.fragment_match_lamp);
            layoutIdByName.put("layout/fragment_match_tv_0", R.layout.fragment_match_tv);
            layoutIdByName.put("layout/fragment_tv_0", R.layout.fragment_tv);
            layoutIdByName.put("layout/fragment_user_0", R.layout.fragment_user);
        }
    }

    /**
     * Holds the only known binding-variable id; the initial capacity of 1 matches its single
     * entry.
     */
    public static final class BrIdLookup {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            // Id 0 is the only one registered, so convertBrIdToString returns "_all" for 0 and
            // null for any other id.
            brIdNames.put(0, "_all");
        }
    }

    /**
     * The base-adapters mapper is the only dependency listed.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        // A new mapper instance is created on every call; none is cached here.
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * Returns a binding only when the layout id is known and the view's tag is exactly the
     * expected string; a known id with a null tag or a wrong tag throws instead of returning null,
     * while an unknown id returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout id from outside this table
        // maps to 0. For example, R.layout.fragment_user maps to 33, while a library layout id not
        // registered here maps to 0.
        int localizedLayoutId = layoutIndexById.get(layoutId);
        // Local indices start at 1, which is why 0 can stand for "not one of these layouts" and
        // fall through to the final null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A view from a known layout whose tag is null cannot be matched to a binding, so the
            // call fails with a RuntimeException rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case calls equals on the string literal, so a tag that is not a String, or
                // a String with a different name or suffix, fails the test and reaches the throw
                // below its case.
                switch (localizedLayoutId) {
                    case 1:
                        // Example: layout id R.layout.activity_about gives index 1; a tag of
                        // "layout/activity_about_0" builds ActivityAboutBinding, while
                        // "layout/activity_about_1" throws IllegalArgumentException.
                        if ("layout/activity_about_0".equals(tag)) {
                            return new ActivityAboutBinding(view, bindingComponent);
                        }
                        // The received tag is passed into the message so the error shows what the
                        // view actually carried.
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_about is invalid. Received: ", tag));
                    case 2:
                        if ("layout/activity_add_remote_control_0".equals(tag)) {
                            return new ActivityAddRemoteControlBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_add_remote_control is invalid. Received: ", tag));
                    case 3:
                        if ("layout/activity_add_scene_0".equals(tag)) {
                            return new ActivityAddSceneBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_add_scene is invalid. Received: ", tag));
                    case 4:
                        if ("layout/activity_choose_scene_0".equals(tag)) {
                            return new ActivityChooseSceneBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_choose_scene is invalid. Received: ", tag));
                    case 5:
                        if ("layout/activity_empty_0".equals(tag)) {
                            return new ActivityEmptyBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_empty is invalid. Received: ", tag));
                    case 6:
                        if ("layout/activity_feedback_0".equals(tag)) {
                            return new ActivityFeedbackBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_feedback is invalid. Received: ", tag));
                    case 7:
                        if ("layout/activity_main_0".equals(tag)) {
                            return new ActivityMainBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_main is invalid. Received: ", tag));
                    case 8:
                        if ("layout/activity_match_0".equals(tag)) {
                            return new ActivityMatchBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_match is invalid. Received: ", tag));
                    case 9:
                        if ("layout/activity_permission_set_0".equals(tag)) {
                            return new ActivityPermissionSetBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_permission_set is invalid. Received: ", tag));
                    case 10:
                        if ("layout/activity_red_packet_0".equals(tag)) {
                            return new ActivityRedPacketBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_red_packet is invalid. Received: ", tag));
                    case 11:
                        if ("layout/activity_red_packet_rule_0".equals(tag)) {
                            return new ActivityRedPacketRuleBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_red_packet_rule is invalid. Received: ", tag));
                    case 12:
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new ActivitySplashBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_splash is invalid. Received: ", tag));
                    case 13:
                        if ("layout/activity_tv_control_0".equals(tag)) {
                            return new ActivityTvControlBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_tv_control is invalid. Received: ", tag));
                    case 14:
                        if ("layout/activity_use_help_0".equals(tag)) {
                            return new ActivityUseHelpBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_use_help is invalid. Received: ", tag));
                    case 15:
                        if ("layout/activity_wx_0".equals(tag)) {
                            return new ActivityWxBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for activity_wx is invalid. Received: ", tag));
                    case 16:
                        if ("layout/dialog_bottom_sheet_speed_share_0".equals(tag)) {
                            return new DialogBottomSheetSpeedShareBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for dialog_bottom_sheet_speed_share is invalid. Received: ", tag));
                    // Dialog layouts follow the same check-then-construct pattern as the activity
                    // layouts above.
                    case 17:
                        if ("layout/dialog_confirm_0".equals(tag)) {
                            return new DialogConfirmBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for dialog_confirm is invalid. Received: ", tag));
                    case 18:
                        if ("layout/dialog_edit_0".equals(tag)) {
                            return new DialogEditBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for dialog_edit is invalid. Received: ", tag));
                    case 19:
                        if ("layout/dialog_please_read_xieyi_0".equals(tag)) {
                            return new DialogPleaseReadXieyiBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for dialog_please_read_xieyi is invalid. Received: ", tag));
                    case 20:
                        if ("layout/flow_item_layout_0".equals(tag)) {
                            return new FlowItemLayoutBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for flow_item_layout is invalid. Received: ", tag));
                    // Fragment layouts from index 21 to 33 follow the same pattern; each index
                    // must line up with the entry in the static block at the end of the class.
                    case 21:
                        if ("layout/fragment_add_remote_control_0".equals(tag)) {
                            return new FragmentAddRemoteControlBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_add_remote_control is invalid. Received: ", tag));
                    case 22:
                        if ("layout/fragment_air_0".equals(tag)) {
                            return new FragmentAirBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_air is invalid. Received: ", tag));
                    case 23:
                        if ("layout/fragment_choose_brand_0".equals(tag)) {
                            return new FragmentChooseBrandBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_choose_brand is invalid. Received: ", tag));
                    case 24:
                        if ("layout/fragment_empty_0".equals(tag)) {
                            return new FragmentEmptyBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_empty is invalid. Received: ", tag));
                    case 25:
                        if ("layout/fragment_fan_0".equals(tag)) {
                            return new FragmentFanBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_fan is invalid. Received: ", tag));
                    case 26:
                        if ("layout/fragment_lamp_0".equals(tag)) {
                            return new FragmentLampBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_lamp is invalid. Received: ", tag));
                    case 27:
                        if ("layout/fragment_main_0".equals(tag)) {
                            return new FragmentMainBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_main is invalid. Received: ", tag));
                    case 28:
                        if ("layout/fragment_match_air_0".equals(tag)) {
                            return new FragmentMatchAirBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_match_air is invalid. Received: ", tag));
                    case 29:
                        if ("layout/fragment_match_fan_0".equals(tag)) {
                            return new FragmentMatchFanBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_match_fan is invalid. Received: ", tag));
                    case 30:
                        if ("layout/fragment_match_lamp_0".equals(tag)) {
                            return new FragmentMatchLampBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_match_lamp is invalid. Received: ", tag));
                    case 31:
                        if ("layout/fragment_match_tv_0".equals(tag)) {
                            return new FragmentMatchTvBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_match_tv is invalid. Received: ", tag));
                    case 32:
                        if ("layout/fragment_tv_0".equals(tag)) {
                            return new FragmentTvBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_tv is invalid. Received: ", tag));
                    case 33:
                        if ("layout/fragment_user_0".equals(tag)) {
                            return new FragmentUserBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(StringFormatUtil.concat("The tag for fragment_user is invalid. Received: ", tag));
                    // With indices 1 to 33 all covered by cases, this branch is reached only if
                    // the static table gains an index that has no case here.
                    default:
                        return null;
                }
            }
        }
        // Reached only when the layout id is not registered, so the caller receives null.
        return null;
    }

    /**
     * Never constructs a binding: it returns null in every case except a non-empty array for a
     * known layout whose first view has no tag, which throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The order of the checks matters: the null and empty tests run before views[0] is read,
        // so a null or empty array returns null instead of throwing NullPointerException or
        // ArrayIndexOutOfBoundsException. Example: a known layout id with a first view tagged
        // "layout/fragment_tv_0" returns null; the same array with an untagged first view throws.
        if (views == null || views.length == 0 || layoutIndexById.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Only views[0] is checked; tags on later views in the array are not read.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Returns the layout resource id for a tag, or 0 when the tag is null or not registered.
     * Example: "layout/fragment_tv_0" returns R.layout.fragment_tv, while "layout/fragment_tv_1"
     * returns 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // The null tag is rejected first, and the lookup result is assigned inside the condition
        // so the map is searched only once per call.
        if (tag == null || (tmpVal = LayoutIdLookup.layoutIdByName.get(tag)) == null) {
            return 0;
        }
        // Unboxing here cannot throw because a null lookup result has already returned 0.
        return tmpVal;
    }

    /**
     * Returns the name for a binding-variable id, or null when the id is not registered.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so every id other than 0 yields null.
        return BrIdLookup.brIdNames.get(localId);
    }

    static {
        // Fills the outer table when the class loads. Each index must equal the case label in
        // getDataBinder that builds the matching binding; for example, activity_wx maps to 15 and
        // case 15 builds ActivityWxBinding. If an index here is changed without its case, the tag
        // check in the wrong case fails and getDataBinder throws IllegalArgumentException.
        layoutIndexById.put(R.layout.activity_about, 1);
        layoutIndexById.put(R.layout.activity_add_remote_control, 2);
        layoutIndexById.put(R.layout.activity_add_scene, 3);
        layoutIndexById.put(R.layout.activity_choose_scene, 4);
        layoutIndexById.put(R.layout.activity_empty, 5);
        layoutIndexById.put(R.layout.activity_feedback, 6);
        layoutIndexById.put(R.layout.activity_main, 7);
        layoutIndexById.put(R.layout.activity_match, 8);
        layoutIndexById.put(R.layout.activity_permission_set, 9);
        layoutIndexById.put(R.layout.activity_red_packet, 10);
        layoutIndexById.put(R.layout.activity_red_packet_rule, 11);
        layoutIndexById.put(R.layout.activity_splash, 12);
        layoutIndexById.put(R.layout.activity_tv_control, 13);
        layoutIndexById.put(R.layout.activity_use_help, 14);
        layoutIndexById.put(R.layout.activity_wx, 15);
        // Indices 16 to 19 cover the dialog layouts, and 20 covers the flow item layout.
        layoutIndexById.put(R.layout.dialog_bottom_sheet_speed_share, 16);
        layoutIndexById.put(R.layout.dialog_confirm, 17);
        layoutIndexById.put(R.layout.dialog_edit, 18);
        layoutIndexById.put(R.layout.dialog_please_read_xieyi, 19);
        layoutIndexById.put(R.layout.flow_item_layout, 20);
        // Indices 21 to 33 cover the fragment layouts, in the same order as their cases.
        layoutIndexById.put(R.layout.fragment_add_remote_control, 21);
        layoutIndexById.put(R.layout.fragment_air, 22);
        layoutIndexById.put(R.layout.fragment_choose_brand, 23);
        layoutIndexById.put(R.layout.fragment_empty, 24);
        layoutIndexById.put(R.layout.fragment_fan, 25);
        layoutIndexById.put(R.layout.fragment_lamp, 26);
        layoutIndexById.put(R.layout.fragment_main, 27);
        layoutIndexById.put(R.layout.fragment_match_air, 28);
        layoutIndexById.put(R.layout.fragment_match_fan, 29);
        layoutIndexById.put(R.layout.fragment_match_lamp, 30);
        layoutIndexById.put(R.layout.fragment_match_tv, 31);
        layoutIndexById.put(R.layout.fragment_tv, 32);
        // The highest index, 33, equals both the initial capacity of this table and the number of
        // cases in getDataBinder.
        layoutIndexById.put(R.layout.fragment_user, 33);
    }
}
