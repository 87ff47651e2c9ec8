/*
 * Holds a week's sign-in data and turns it into a row of status slots for display.
 */
package com.bellevia.jingyu.entity;

import java.util.ArrayList;
import java.util.List;

public class Sign {

    public enum SignStatus {Already, Cannot, Waiting}

    /**
     * 签到任务跳转链接
     */
    private String url;

    /**
     * 本周签到次数
     */
    private int count;

    /**
     * 是否已签到
     */
    private int todaySign;

    /**
     * 下个关口奖励
     */
    private int nextAward;

    /**
     * 周关口奖列表
     */
    private int[] awardList;

    /**
     * Adds count Already entries, then one Waiting entry if today is not yet signed, then Cannot
     * entries until there are seven in all. For example, count 3 with todaySign 0 gives 3 Already,
     * 1 Waiting and 3 Cannot. Count 3 with todaySign 1 gives 3 Already and 4 Cannot. If count is
     * past the limit, left goes negative and no Cannot entries are added.
     */
    public List<SignStatus> getSignStatus() {
        List<SignStatus> statuses = new ArrayList<>();
        int left;
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                statuses.add(SignStatus.Already);
            }
        }
        if (todaySign == 0) {
            statuses.add(SignStatus.Waiting);
            left = 6 - count;
        } else {
            left = 7 - count;
        }
        if (left != 0) {
            for (int i = 0; i < left; i++) {
                statuses.add(SignStatus.Cannot);
            }
        }
        return statuses;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }

    public int getTodaySign() {
        return todaySign;
    }

    public int getNextAward() {
        return nextAward;
    }

    public int[] getAwardList() {
        return awardList;
    }
}
