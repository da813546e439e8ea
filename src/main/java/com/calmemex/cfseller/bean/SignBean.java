/*
 * Sign-in state: rule text, today's flag, a count, and per-day SignDate entries with their type
 * and sign flags.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class SignBean {
    public String sign_rule;
    public int today_sign;
    public int sign_num;
    public List<SignDate> user_sign;

    /**
     * An inner, non-static class, so each SignDate needs an enclosing SignBean instance.
     */
    public class SignDate {
        public int type;

        public int is_month_day;
        public String time;
        public int is_sign;
        public int is_able_sign;
    }
}
