/*
 * Review list payload: a total count and the comments, each with author, float score, time and
 * text.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class EvaluateData {
    public int comment_num;
    public List<CommentData>comment;

    public class CommentData{
        public String head_icon;
        public String keeper_name;
        public float point;
        public String comment_time;
        public String contents;
    }


}
