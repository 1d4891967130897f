/*
 * One card entry with ID, account number and name, bank name, address and two picture URLs, all
 * read-only, plus a check flag that has a setter.
 */
package com.cn.nordenor.bean;

public class CardListBean {
    private int ID;
    private String AccountNumber;
    private String BankName;
    private String PicSmall;
    private String AccountName;
    private String Address;
    private String PicBig;
    private boolean check;

    public int getID() {
        return ID;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getBankName() {
        return BankName;
    }

    public String getPicSmall() {
        return PicSmall;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getAddress() {
        return Address;
    }

    public String getPicBig() {
        return PicBig;
    }

    /**
     * check defaults to false and is the only field code can change after creation.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
