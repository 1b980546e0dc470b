/*
 * Holds the three text views of one explanatory row in a topic list and fills them from plain
 * strings; the constructor looks the views up once, and setData only writes text, so it can run
 * again whenever the row is reused.
 */
package com.evmenex.sg.topic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmenex.sg.R;

public class TopicDetailExplainVH extends RecyclerView.ViewHolder {

    private TextView mTopicDetailExplainTitleTV;
    private TextView mTopicDetailExplainSubTitleTV;
    private TextView mTopicDetailExplainTV;

    public TopicDetailExplainVH(View itemView) {
        super(itemView);

        mTopicDetailExplainTitleTV = (TextView) itemView.findViewById(R.id.mTopicDetailExplainTitleTV);
        mTopicDetailExplainSubTitleTV = (TextView) itemView.findViewById(R.id.mTopicDetailExplainSubTitleTV);
        mTopicDetailExplainTV = (TextView) itemView.findViewById(R.id.mTopicDetailExplainTV);
    }

    /**
     * Overwrites all three views on every call, in the order title, subtitle, body, so text from
     * an earlier binding of a recycled row never lingers.
     */
    public void setData(String title, String subTitle, String explainStr){

        //设置文本内容
        mTopicDetailExplainTitleTV.setText(title);
        mTopicDetailExplainSubTitleTV.setText(subTitle);
        mTopicDetailExplainTV.setText(explainStr);
    }
}
