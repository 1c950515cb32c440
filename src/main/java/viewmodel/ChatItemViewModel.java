package viewmodel;

import androidx.databinding.BaseObservable;

import app.adapter2.CapabilityAdapter;
import app.chat.ActionModel;

import java.util.List;

/**
 * A person's info page: who it is (a friend, a friend request, a group member or a local
 * contact, told by type), the texts the page shows and the actions offered under them. A copy
 * that is blocked is not shown.
 */
public class ChatItemViewModel extends BaseObservable {
    /** 0 friend, 1 friend request, 2 request to send, 3 nothing to load, 4 local contact. */
    public int type;
    /** Key of the friendship, request or contact shown. */
    public String contactId;
    /** The id of the friend request this page answers or sent (the add-friend answer sets it). */
    public String requestId;
    /** The person's user id. */
    public String userId;
    /** The person's phone number. */
    public String address;
    public String avatarUri;
    public String name;
    public String nameLabel;
    public String company;
    public String department;
    public String job;
    public String phone;
    public String remark;
    public String remarkHint;
    public String nickname;
    public String title;
    public String signature;
    public String description;
    public String primaryInfo;
    public String secondaryInfo;
    public String extraInfo;
    /** For a friend request, 0 when it was sent by the user. */
    public int direction;
    public boolean blocked;
    public boolean self;
    public boolean showDetail;
    public List<ActionModel> actions;
    public CapabilityAdapter adapter;

    /** A copy that is not shown: the page keeps what it has. */
    public static ChatItemViewModel empty() {
        ChatItemViewModel model = new ChatItemViewModel();
        model.blocked = true;
        return model;
    }

    /** The words the user typed to go with a friend request (the page's input edits the remark). */
    public String getRequestMessage() {
        return remark;
    }

    /** The page's kind, as setType; 3 holds the page while a request is on its way. */
    public ChatItemViewModel setState(int state) {
        return setType(state);
    }

    public ChatItemViewModel setType(int type) {
        this.type = type;
        notifyPropertyChanged(62);
        return this;
    }

    public ChatItemViewModel setAvatar(String avatarUri) {
        this.avatarUri = avatarUri;
        notifyPropertyChanged(15);
        return this;
    }

    public ChatItemViewModel setPhotoUri(String avatarUri) {
        return setAvatar(avatarUri);
    }

    public ChatItemViewModel setName(String name) {
        this.name = name;
        notifyPropertyChanged(114);
        return this;
    }

    public ChatItemViewModel setNameLabel(String nameLabel) {
        this.nameLabel = nameLabel;
        notifyPropertyChanged(115);
        return this;
    }

    public ChatItemViewModel setCompany(String company) {
        this.company = company;
        notifyPropertyChanged(33);
        return this;
    }

    public ChatItemViewModel setDepartment(String department) {
        this.department = department;
        notifyPropertyChanged(47);
        return this;
    }

    public ChatItemViewModel setJob(String job) {
        this.job = job;
        notifyPropertyChanged(134);
        return this;
    }

    public ChatItemViewModel setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(131);
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ChatItemViewModel setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(139);
        return this;
    }

    public ChatItemViewModel setRemarkHint(String remarkHint) {
        this.remarkHint = remarkHint;
        return this;
    }

    public ChatItemViewModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public ChatItemViewModel setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public ChatItemViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChatItemViewModel setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public ChatItemViewModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public ChatItemViewModel setPrimaryInfo(String primaryInfo) {
        this.primaryInfo = primaryInfo;
        return this;
    }

    public ChatItemViewModel setSecondaryInfo(String secondaryInfo) {
        this.secondaryInfo = secondaryInfo;
        return this;
    }

    public ChatItemViewModel setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }
}
