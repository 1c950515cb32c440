/*
 * Maps a layout resource id and an inflated root view to the ViewDataBinding class built for that
 * layout. The static block gives each known layout a local number from 1 to 54 in layoutIds.
 * getDataBinder turns the incoming R.layout id into that number, checks the root view's tag
 * against the expected "layout/<name>_0" string and constructs the matching binding, splitting its
 * switch into blocks of 50. getLayoutId works the other way, from a tag back to an R.layout id,
 * and accepts only ids present in layoutIds. collectDependencies adds the androidx base adapters
 * mapper so its bindings are looked up too.
 */
package com.torrirex.encchat.fisecencchatjava;

import text.NameFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityDialerBinding;
import app.databinding.CheckItemBindingImpl;
import app.databinding.ChatBinding;
import app.databinding.ChatInputBinding;
import app.databinding.ChatListBinding;
import app.databinding.ChatMessageBinding;
import app.databinding.ChatMessageItemBinding;
import app.databinding.ChatRowBinding;
import app.databinding.ContactHandlerBinding;
import app.databinding.ImsConversationRecyclerViewBinding;
import app.databinding.LayoutContactItemRecyclerView4GroupnotlistBinding;
import app.databinding.ConversationItemBinding;
import app.databinding.CounterTextBinding;
import app.databinding.DividerItemBindingImpl;
import app.databinding.DownloadKeyBinding;
import app.databinding.FileMessageItemBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.ImsBannerBinding;
import app.databinding.ItemChatVoiceBinding;
import app.databinding.ItemDetailBindingImpl;
import app.databinding.ItemSettingBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.LoginFormBinding;
import app.databinding.LoginPromptBinding;
import app.databinding.ListItemBinding;
import app.databinding.ListTitleBarBinding;
import app.databinding.MainTabBindingImpl;
import app.databinding.MessageItemBinding;
import app.databinding.LayoutContactItemRecyclerView2Binding;
import app.databinding.PasswordSettingBinding;
import app.databinding.PeerCardBinding;
import app.databinding.PeerListBinding;
import app.databinding.PeerViewBindingImpl;
import app.databinding.PlainItemBinding;
import app.databinding.PreviewBinding;
import app.databinding.ProfileBannerBinding;
import app.databinding.ProfileItemBinding;
import app.databinding.ActivityGroupnotifListBinding;
import app.databinding.ActivityConversationInfoBinding;
import app.databinding.SearchBarBinding;
import app.databinding.SearchBinding;
import app.databinding.SearchResultBinding;
import app.databinding.SelectContactBinding;
import app.databinding.SimpleItemBinding;
import app.databinding.SmsCodeBinding;
import app.databinding.SmsCodeInputBinding;
import app.databinding.SmsListBinding;
import app.databinding.TitleListBinding;
import app.databinding.TitleListBindingImpl;
import app.databinding.TitleRecyclerBinding;
import app.databinding.ToolbarListBindingImpl;
import app.databinding.UserProfileBindingImpl;
import app.databinding.VerifyCodeBindingImpl;
import app.databinding.VideoTileBinding;
import app.databinding.ViewPagerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The lookup methods here only read layoutIds and never write it, so each result depends on what
 * the static block put there.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local numbers 1 to 54 used as case labels; the
   * initial capacity 54 equals the number of puts. SparseIntArray.get returns 0 for an absent key,
   * which is why 0 stands for an unknown layout and no entry uses it.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(54);

  static {
    // Numbers follow the alphabetical order of layout names, and each must equal the case label
    // that handles that layout in getDataBinder; changing one side without the other builds the
    // wrong binding or runs another layout's tag check and throws.
    layoutIds.put(R.layout.activity_about_us, 1);
    layoutIds.put(R.layout.activity_account, 2);
    layoutIds.put(R.layout.activity_change_pwd, 3);
    layoutIds.put(R.layout.activity_chathistory_images, 4);
    layoutIds.put(R.layout.activity_chatlog_history, 5);
    layoutIds.put(R.layout.activity_chatmain, 6);
    layoutIds.put(R.layout.activity_contact_info, 7);
    layoutIds.put(R.layout.activity_conversation_info, 8);
    layoutIds.put(R.layout.activity_conversation_member_list, 9);
    layoutIds.put(R.layout.activity_dialer, 10);
    layoutIds.put(R.layout.activity_edit_mineinfo, 11);
    layoutIds.put(R.layout.activity_general_setting, 12);
    layoutIds.put(R.layout.activity_group_info, 13);
    layoutIds.put(R.layout.activity_groupnotif_list, 14);
    layoutIds.put(R.layout.activity_ims_chat, 15);
    layoutIds.put(R.layout.activity_ims_imagereview, 16);
    layoutIds.put(R.layout.activity_main, 17);
    layoutIds.put(R.layout.activity_mine_security, 18);
    layoutIds.put(R.layout.activity_mine_userlogs, 19);
    layoutIds.put(R.layout.activity_newfriend, 20);
    layoutIds.put(R.layout.activity_private_policy, 21);
    layoutIds.put(R.layout.activity_search_filter_view, 22);
    layoutIds.put(R.layout.activity_setting, 23);
    layoutIds.put(R.layout.activity_sms_chat, 24);
    layoutIds.put(R.layout.chat1_recycler_view, 25);
    layoutIds.put(R.layout.chat1_recycler_view_file, 26);
    layoutIds.put(R.layout.chat1_recycler_view_image, 27);
    layoutIds.put(R.layout.chat1_recycler_view_text, 28);
    layoutIds.put(R.layout.chat1_recycler_view_voice, 29);
    layoutIds.put(R.layout.chat1_system_notify_recycler_view, 30);
    layoutIds.put(R.layout.chat_sms_recycler_view, 31);
    layoutIds.put(R.layout.fragment_account_downloadkey, 32);
    layoutIds.put(R.layout.fragment_account_login, 33);
    layoutIds.put(R.layout.fragment_contacts, 34);
    layoutIds.put(R.layout.fragment_im_conversation, 35);
    layoutIds.put(R.layout.fragment_mine_main, 36);
    layoutIds.put(R.layout.fragment_register_step2, 37);
    layoutIds.put(R.layout.fragment_sms_conversation, 38);
    layoutIds.put(R.layout.fragment_webview, 39);
    layoutIds.put(R.layout.ims_conversation_recycler_view, 40);
    layoutIds.put(R.layout.layout_common_input_view, 41);
    layoutIds.put(R.layout.layout_common_input_view2, 42);
    layoutIds.put(R.layout.layout_contact_item_recycler_view, 43);
    layoutIds.put(R.layout.layout_contact_item_recycler_view_2, 44);
    layoutIds.put(R.layout.layout_contact_item_recycler_view_4_groupnotlist, 45);
    layoutIds.put(R.layout.layout_contact_item_recycler_view_4_members, 46);
    layoutIds.put(R.layout.layout_userlog_item, 47);
    layoutIds.put(R.layout.nondata_chatlog_recycler_view, 48);
    layoutIds.put(R.layout.nondata_quick_recycler_view, 49);
    layoutIds.put(R.layout.search_recycler_view, 50);
    layoutIds.put(R.layout.sms_conversation_recycler_view, 51);
    // Entries 51 to 54 fall into the second block of getDataBinder, since (51 - 1) / 50 = 1.
    layoutIds.put(R.layout.view_me, 52);
    layoutIds.put(R.layout.view_peer, 53);
    layoutIds.put(R.layout.view_peer_view, 54);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Mappers returned here are queried together with this one, so layouts bound through the
    // androidx base adapters library resolve as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Translates the R.layout id into the local number; an id that was never put yields 0 and goes
    // straight to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Local numbers start at 1, so a real layout can never be confused with the 0 of a missing
    // key.
    if(localizedLayoutId > 0) {
      // The root's tag names the resource folder and layout, such as "layout/activity_main_0", and
      // picks among variants of the same layout, as case 41 shows.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here before any case runs, with a
        // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Example: local number 50 gives (50 - 1) / 50 = 0 and is handled here, while 51 gives 50 /
      // 50 = 1 and skips this switch for the next block.
      if(block == 0) {
        switch(localizedLayoutId) {
          // Each case calls equals on the string literal, so a tag of another type just fails the
          // match and reaches the throw below instead of raising a ClassCastException.
          case  1: {
            if("layout/activity_about_us_0".equals(tag)) {
              // The class constructed is fixed by this case label alone; to learn which binding a
              // layout gets, read its case rather than matching names.
              return new ItemDetailBindingImpl(bindingComponent, view);
            }
            // The message is built by passing the fixed text and the received tag to
            // NameFormatter.concat; the exception leaves getDataBinder, so neither the second
            // block nor the return null is reached.
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_about_us is invalid. Received: ", tag));
          }
          case  2: {
            if("layout/activity_account_0".equals(tag)) {
              return new FragmentContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_account is invalid. Received: ", tag));
          }
          case  3: {
            if("layout/activity_change_pwd_0".equals(tag)) {
              return new PasswordSettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_change_pwd is invalid. Received: ", tag));
          }
          case  4: {
            if("layout/activity_chathistory_images_0".equals(tag)) {
              return new ListTitleBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_chathistory_images is invalid. Received: ", tag));
          }
          case  5: {
            if("layout/activity_chatlog_history_0".equals(tag)) {
              return new ToolbarListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_chatlog_history is invalid. Received: ", tag));
          }
          case  6: {
            if("layout/activity_chatmain_0".equals(tag)) {
              return new MainTabBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_chatmain is invalid. Received: ", tag));
          }
          case  7: {
            if("layout/activity_contact_info_0".equals(tag)) {
              return new ProfileBannerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_contact_info is invalid. Received: ", tag));
          }
          case  8: {
            if("layout/activity_conversation_info_0".equals(tag)) {
              return new ActivityConversationInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_conversation_info is invalid. Received: ", tag));
          }
          case  9: {
            if("layout/activity_conversation_member_list_0".equals(tag)) {
              return new SelectContactBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_conversation_member_list is invalid. Received: ", tag));
          }
          case  10: {
            if("layout/activity_dialer_0".equals(tag)) {
              return new ActivityDialerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_dialer is invalid. Received: ", tag));
          }
          case  11: {
            if("layout/activity_edit_mineinfo_0".equals(tag)) {
              return new PreviewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_edit_mineinfo is invalid. Received: ", tag));
          }
          case  12: {
            if("layout/activity_general_setting_0".equals(tag)) {
              return new ChatListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_general_setting is invalid. Received: ", tag));
          }
          case  13: {
            if("layout/activity_group_info_0".equals(tag)) {
              return new UserProfileBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_group_info is invalid. Received: ", tag));
          }
          case  14: {
            if("layout/activity_groupnotif_list_0".equals(tag)) {
              return new ActivityGroupnotifListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_groupnotif_list is invalid. Received: ", tag));
          }
          case  15: {
            if("layout/activity_ims_chat_0".equals(tag)) {
              return new ChatInputBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_ims_chat is invalid. Received: ", tag));
          }
          case  16: {
            if("layout/activity_ims_imagereview_0".equals(tag)) {
              return new ViewPagerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_ims_imagereview is invalid. Received: ", tag));
          }
          case  17: {
            if("layout/activity_main_0".equals(tag)) {
              return new CounterTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_main is invalid. Received: ", tag));
          }
          case  18: {
            if("layout/activity_mine_security_0".equals(tag)) {
              return new TitleListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_mine_security is invalid. Received: ", tag));
          }
          case  19: {
            if("layout/activity_mine_userlogs_0".equals(tag)) {
              return new TitleListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_mine_userlogs is invalid. Received: ", tag));
          }
          case  20: {
            if("layout/activity_newfriend_0".equals(tag)) {
              return new SearchBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_newfriend is invalid. Received: ", tag));
          }
          case  21: {
            if("layout/activity_private_policy_0".equals(tag)) {
              return new TitleRecyclerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_private_policy is invalid. Received: ", tag));
          }
          case  22: {
            if("layout/activity_search_filter_view_0".equals(tag)) {
              return new SearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_search_filter_view is invalid. Received: ", tag));
          }
          case  23: {
            if("layout/activity_setting_0".equals(tag)) {
              return new PeerListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_setting is invalid. Received: ", tag));
          }
          case  24: {
            if("layout/activity_sms_chat_0".equals(tag)) {
              return new ChatBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for activity_sms_chat is invalid. Received: ", tag));
          }
          case  25: {
            if("layout/chat1_recycler_view_0".equals(tag)) {
              return new ChatMessageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for chat1_recycler_view is invalid. Received: ", tag));
          }
          case  26: {
            if("layout/chat1_recycler_view_file_0".equals(tag)) {
              return new FileMessageItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for chat1_recycler_view_file is invalid. Received: ", tag));
          }
          case  27: {
            if("layout/chat1_recycler_view_image_0".equals(tag)) {
              return new ConversationItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for chat1_recycler_view_image is invalid. Received: ", tag));
          }
          case  28: {
            if("layout/chat1_recycler_view_text_0".equals(tag)) {
              return new ChatMessageItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for chat1_recycler_view_text is invalid. Received: ", tag));
          }
          case  29: {
            if("layout/chat1_recycler_view_voice_0".equals(tag)) {
              return new ItemChatVoiceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for chat1_recycler_view_voice is invalid. Received: ", tag));
          }
          case  30: {
            if("layout/chat1_system_notify_recycler_view_0".equals(tag)) {
              return new MessageItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for chat1_system_notify_recycler_view is invalid. Received: ", tag));
          }
          case  31: {
            if("layout/chat_sms_recycler_view_0".equals(tag)) {
              return new CheckItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for chat_sms_recycler_view is invalid. Received: ", tag));
          }
          case  32: {
            if("layout/fragment_account_downloadkey_0".equals(tag)) {
              return new DownloadKeyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for fragment_account_downloadkey is invalid. Received: ", tag));
          }
          case  33: {
            if("layout/fragment_account_login_0".equals(tag)) {
              return new LoginFormBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for fragment_account_login is invalid. Received: ", tag));
          }
          case  34: {
            if("layout/fragment_contacts_0".equals(tag)) {
              return new ContactHandlerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for fragment_contacts is invalid. Received: ", tag));
          }
          case  35: {
            if("layout/fragment_im_conversation_0".equals(tag)) {
              return new ImsBannerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for fragment_im_conversation is invalid. Received: ", tag));
          }
          case  36: {
            if("layout/fragment_mine_main_0".equals(tag)) {
              return new LoginPromptBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for fragment_mine_main is invalid. Received: ", tag));
          }
          case  37: {
            if("layout/fragment_register_step2_0".equals(tag)) {
              return new LoginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for fragment_register_step2 is invalid. Received: ", tag));
          }
          case  38: {
            if("layout/fragment_sms_conversation_0".equals(tag)) {
              return new SmsListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for fragment_sms_conversation is invalid. Received: ", tag));
          }
          case  39: {
            if("layout/fragment_webview_0".equals(tag)) {
              return new PlainItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for fragment_webview is invalid. Received: ", tag));
          }
          case  40: {
            if("layout/ims_conversation_recycler_view_0".equals(tag)) {
              return new ImsConversationRecyclerViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for ims_conversation_recycler_view is invalid. Received: ", tag));
          }
          case  41: {
            // Local number 41 accepts two tags: a root inflated from the layout-night folder gets
            // SmsCodeInputBinding, one from the default layout folder gets VerifyCodeBindingImpl.
            // Both tests are exact matches, so their order does not matter, and a caller inflating
            // this layout may receive either class depending on which resource folder was used.
            if("layout-night/layout_common_input_view_0".equals(tag)) {
              return new SmsCodeInputBinding(bindingComponent, view);
            }
            if("layout/layout_common_input_view_0".equals(tag)) {
              return new VerifyCodeBindingImpl(bindingComponent, view);
            }
            // Reached only when the tag matches neither variant, for example a root tagged
            // "layout/layout_common_input_view_1".
            throw new IllegalArgumentException(NameFormatter.concat("The tag for layout_common_input_view is invalid. Received: ", tag));
          }
          case  42: {
            if("layout/layout_common_input_view2_0".equals(tag)) {
              return new SmsCodeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for layout_common_input_view2 is invalid. Received: ", tag));
          }
          case  43: {
            if("layout/layout_contact_item_recycler_view_0".equals(tag)) {
              return new ChatRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for layout_contact_item_recycler_view is invalid. Received: ", tag));
          }
          case  44: {
            if("layout/layout_contact_item_recycler_view_2_0".equals(tag)) {
              return new LayoutContactItemRecyclerView2Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for layout_contact_item_recycler_view_2 is invalid. Received: ", tag));
          }
          case  45: {
            if("layout/layout_contact_item_recycler_view_4_groupnotlist_0".equals(tag)) {
              return new LayoutContactItemRecyclerView4GroupnotlistBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for layout_contact_item_recycler_view_4_groupnotlist is invalid. Received: ", tag));
          }
          case  46: {
            if("layout/layout_contact_item_recycler_view_4_members_0".equals(tag)) {
              return new ListItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for layout_contact_item_recycler_view_4_members is invalid. Received: ", tag));
          }
          case  47: {
            if("layout/layout_userlog_item_0".equals(tag)) {
              return new DividerItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for layout_userlog_item is invalid. Received: ", tag));
          }
          case  48: {
            if("layout/nondata_chatlog_recycler_view_0".equals(tag)) {
              return new SearchResultBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for nondata_chatlog_recycler_view is invalid. Received: ", tag));
          }
          case  49: {
            if("layout/nondata_quick_recycler_view_0".equals(tag)) {
              return new SimpleItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for nondata_quick_recycler_view is invalid. Received: ", tag));
          }
          // Last case of the first block: (50 - 1) / 50 = 0.
          case  50: {
            if("layout/search_recycler_view_0".equals(tag)) {
              return new ProfileItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for search_recycler_view is invalid. Received: ", tag));
          }
        }
      }
      // Only local numbers 51 to 54 do anything here; a value from the first block has already
      // returned or thrown before this test.
      if(block == 1) {
        switch(localizedLayoutId) {
          // (51 - 1) / 50 = 1, so this is the first local number this block handles.
          case  51: {
            if("layout/sms_conversation_recycler_view_0".equals(tag)) {
              return new ItemSettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for sms_conversation_recycler_view is invalid. Received: ", tag));
          }
          case  52: {
            if("layout/view_me_0".equals(tag)) {
              return new PeerViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for view_me is invalid. Received: ", tag));
          }
          case  53: {
            if("layout/view_peer_0".equals(tag)) {
              return new PeerCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for view_peer is invalid. Received: ", tag));
          }
          case  54: {
            if("layout/view_peer_view_0".equals(tag)) {
              return new VideoTileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(NameFormatter.concat("The tag for view_peer_view is invalid. Received: ", tag));
          }
        }
      }
    }
    // Reached when layoutId is not in layoutIds, or when a local number has no case in its block;
    // null tells the caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant for layouts inflated with several roots. It guards the array, looks up the layout and
   * demands a tag on the first root, but no case builds a binding here, so every path that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] view, int layoutId) {
    // Checked first so view[0] is never read from a null or empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected; the other roots are not looked at.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for an unknown layout and for a known one whose first root has a tag; the tag's
    // value is never compared in this variant.
    return null;
  }

  /**
   * The layout ID that a root tag such as "layout/activity_main_0" names, or 0 when the tag names
   * none of the layouts above.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag sets slash to -1, and the || below then returns 0 without calling endsWith on
    // null.
    int slash = tag == null ? -1 : tag.indexOf('/');
    // Both a '/' and the suffix "_0" are required, so "activity_main_0" without a folder or
    // "layout/activity_main_1" gives 0. Since the last two characters are then '_' and '0', the
    // slash sits at least three from the end and the substring below never gets a start past its
    // end.
    if (slash < 0 || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Cuts out the name between the slash and the suffix and reads the static int field of that
      // name from R.layout by reflection, hence the null receiver; for
      // "layout-night/layout_common_input_view_0" the name is "layout_common_input_view", so
      // variant folders resolve to the same id.
      int layoutId = R.layout.class.getField(tag.substring(slash + 1, tag.length() - 2)).getInt(null);
      // A field may exist on R.layout for any layout, but only ids with an entry in layoutIds are
      // returned; the rest map to 0 like an unknown name.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no field on R.layout, including the empty name cut from "layout/_0", throws
      // NoSuchFieldException, a ReflectiveOperationException, and yields 0.
      return 0;
    }
  }

  /** The BR ids stay numbers in this app and no names are kept for them. */
  @Override
  public String convertBrIdToString(int localId) {
    // Every localId gets null, including 0.
    return null;
  }

}
