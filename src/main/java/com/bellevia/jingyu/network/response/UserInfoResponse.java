/*
 * Home-page response from the home call: user id and names, balance as a String, gold and message
 * counts as ints, and the Banner, DialogTask, InviteMenu and FunctionItem menu list that fill the
 * page.
 */
package com.bellevia.jingyu.network.response;

import com.bellevia.jingyu.entity.Banner;
import com.bellevia.jingyu.entity.DialogTask;
import com.bellevia.jingyu.entity.FunctionItem;
import com.bellevia.jingyu.entity.InviteMenu;

import java.util.List;

public class UserInfoResponse extends BaseResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  public class Data {
    private String uid;
    private String nickname;
    private String realname;
    private String balance;
    private int myGold;
    private int messageNum;
    /**
     * Despite its name, bannerList holds one Banner, not a list.
     */
    private Banner bannerList;
    private DialogTask dialog;
    private InviteMenu inviteMenu;
    private List<FunctionItem> menuList;

    public String getUid() {
      return uid;
    }

    public String getNickname() {
      return nickname;
    }

    public String getRealname() {
      return realname;
    }

    public String getBalance() {
      return balance;
    }

    public int getMyGold() {
      return myGold;
    }

    public int getMessageNum() {
      return messageNum;
    }

    public Banner getBannerList() {
      return bannerList;
    }

    public DialogTask getDialog() {
      return dialog;
    }

    public InviteMenu getInviteMenu() {
      return inviteMenu;
    }

    /**
     * The only setter among these responses, so callers can replace inviteMenu on an already
     * parsed object.
     */
    public void setInviteMenu(InviteMenu inviteMenu) {
      this.inviteMenu = inviteMenu;
    }

    public List<FunctionItem> getMenuList() {
      return menuList;
    }
  }
}
