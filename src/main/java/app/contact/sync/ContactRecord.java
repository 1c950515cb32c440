/*
 * Plain holder for one address-book entry, filled by ContactLoader and stored by ContactMapper.
 */
package app.contact.sync;

/**
 * 设备通讯录联系人简单信息
 */
public class ContactRecord {
    //设备本地记录ID
    public long localId;
    //联系人姓名
    public String name;
    //联系人通讯地址（一般为手机号码）
    public String address;
    //备注，始终为空
    public String remark;
    //本地联系人最后更新时间
    public long lastUpdate;
    //联系人Lookup Key
    public String lookupKey;

    //同步来源，0为设备通讯录同步
    public int syncSource;


    /**
     * rawId becomes lookupKey; syncSource stays 0 unless the caller sets it.
     */
    public ContactRecord(String rawId, long localId, String name, String address, String remark, byte[] photo, long lastUpdated){

        this.localId = localId;
        this.name = name;
        this.address = address;
        this.remark = null;
        this.lastUpdate = lastUpdated;
        this.lookupKey = rawId;
    }
}
