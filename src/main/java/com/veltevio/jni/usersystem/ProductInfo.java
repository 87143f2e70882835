/*
 * All fields are public and mutable with no checks; both parts are built along with the record, so
 * a caller can fill itemInfo and roleInfo without creating them first.
 */
package com.veltevio.jni.usersystem;

/**
 * An order as the native game describes it: what is bought and by which role.
 */
public class ProductInfo {

    public static class ItemInfo {
        public String orderID;
        public String productID;
        public String description;
        public String notifyURL;
        public int gold;
        public int amount;
    }

    public static class RoleInfo {
        public String roleID;
        public String roleName;
        public String unitServerID;
    }

    public ItemInfo itemInfo = new ItemInfo();
    public RoleInfo roleInfo = new RoleInfo();
}
