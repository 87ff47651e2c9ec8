package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.entity.Message;
import com.bellevia.jingyu.mvp.BaseView;
import com.bellevia.jingyu.mvp.view.mixin.ProgressListener;
import com.bellevia.jingyu.mvp.view.mixin.Refreshable;

import java.util.List;

/**
 * 消息视图
 */
public interface MessageView extends Refreshable, ProgressListener, BaseView {

    /**
     * 显示消息列表
     *
     * @param news 消息列表
     */
    void showMessages(List<Message> news);

    /**
     * 显示加载失败视图
     */
    void showLoadFailed();

}
