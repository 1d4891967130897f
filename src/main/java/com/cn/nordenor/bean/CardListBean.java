package com.cn.nordenor.bean;

public class CardListBean {
    private int ID;
    private String accountNumber;
    private String bankName;
    private String picSmall;
    private String accountName;
    private String address;
    private String picBig;
    private boolean check;

    public int getID() {
        return ID;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getPicSmall() {
        return picSmall;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAddress() {
        return address;
    }

    public String getPicBig() {
        return picBig;
    }

    public boolean isCheck() {
        return check;
    }
}
