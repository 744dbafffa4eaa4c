/*
 * Wraps the question-and-answer endpoints: question lists, searches and posting, tags, member
 * questions, answers and collections, master evaluations, guide articles and trees, business log
 * uploads, and red-dot checks. Most methods forward the caller's params, the shared listener and
 * sometimes the fourth argument 5 to the RequestSender built in the constructor. checkRedQuestion
 * alone builds its own params from App.currentUser. It can also call the listener itself without
 * sending anything.
 */
package com.landeza.car.api;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * 问答相关的数据接口
 * 
 */
public class QuestionApi {

    /**
     * Passed to every request, and called directly by checkRedQuestion when no member id is
     * available.
     */
    TextSelectCallback listener;
    /**
     * Created per instance in the constructor.
     */
    RequestSender requester;

    public QuestionApi(TextSelectCallback listener) {
        this.listener = listener;
        requester = new RequestSender();
    }

    /**
     * 获取问题列表
     * 
     */
    public void listQuestions(RequestParams params) {
        // From here through getRaidersIndex, every method except getHotTags passes 5 as the fourth
        // argument.
        requester.send("/newapi/question/list", params, listener, 5);
    }

    /**
     * 添加问题
     * 
     */
    public void addQuestion(RequestParams params) {
        requester.send("/newapi/question/add", params, listener, 5);
    }

    /**
     * 获取热门标签接口
     * 
     */
    public void getHotTags(RequestParams params) {
        requester.send("/newapi/tag/hot", params, listener);
    }

    /**
     * 获取可以提问的车辆
     * 
     */
    public void listCars(RequestParams params) {
        requester.send("/newapi/car/list", params, listener, 5);
    }

    /**
     * 获取用户问答首页
     * 
     */
    public void getMemberQuestionIndex(RequestParams params) {
        requester.send("/newapi/questionMember/index", params, listener, 5);
    }

    /**
     * 获取用户的问题列表
     * 
     */
    public void getMemberQuestions(RequestParams params) {
        requester.send("/newapi/question/memberQuestion", params, listener, 5);
    }

    /**
     * 获取用户的回答列表
     * 
     */
    public void getMemberAnswers(RequestParams params) {
        requester.send("/newapi/question/memberAnswer", params, listener, 5);
    }

    /***
     * 
     * 获取用户被采纳的回答
     */
    public void adoptMemberAnswer(RequestParams params) {
        requester.send("/newapi/question/memberAdopt", params, listener, 5);
    }

    /**
     * 获取收藏列表
     * 
     */
    public void getCollectList(RequestParams params) {
        requester.send("/newapi/question/collectList", params, listener, 5);
    }

    /***
     * 
     * 保养配件相关问题
     * 
     */
    public void getMaintancePartQuestions(RequestParams params) {
        requester.send("/newapi/question/maintancePart", params, listener, 5);
    }

    /**
     * 获取师傅评价
     * 
     */
    public void getMasterEvaluation(RequestParams params) {
        requester.send("/newapi/master/evaluation", params, listener, 5);
    }

    /**
     * 保养问题列表
     * 
     */
    public void getMaintanceList(RequestParams params) {
        requester.send("/newapi/question/maintanceList", params, listener, 5);
    }

    /**
     * 获取分类列表
     * 
     */
    public void getCategoryList(RequestParams params) {
        requester.send("/newapi/question/categoryList", params, listener, 5);
    }

    /**
     * 获取热门问题列表
     * 
     */
    public void getHotQuestionList(RequestParams params) {
        requester.send("/newapi/questionHot/list", params, listener, 5);
    }

    /**
     * 搜索问题
     * 
     */
    public void searchQuestions(RequestParams params) {
        requester.send("/newapi/question/search", params, listener, 5);
    }

    /**
     * 搜索问题
     * 
     */
    public void seQuestions(RequestParams params) {
        // Shares its doc comment with searchQuestions but posts to a different path,
        // /newapi/question/se.
        requester.send("/newapi/question/se", params, listener, 5);
    }

    /**
     * 查找指南页面所有文档
     */
    public void getAllArticles(RequestParams params) {
        requester.send("/newapi/raidersArticle/all_v2", params, listener, 5);
    }

    /**
     * 获取指南页面所有数据
     */
    public void getAllRaiders(RequestParams params) {
        requester.send("/newapi/raiders/all", params, listener, 5);
    }

    /**
     * 获取推荐文档列表
     * 
     */
    public void getRecommendArticles(RequestParams params) {
        requester.send("/newapi/questionArticle/recommends", params, listener, 5);
    }

    /**
     * 获取文档列表
     * 
     */
    public void getArticleList(RequestParams params) {
        requester.send("/newapi/questionArticle/list", params, listener, 5);
    }

    /**
     * 获取新版指南首页
     * 
     */
    public void getRaidersIndex(RequestParams params) {
        requester.send("/newapi/raiders/index_v2", params, listener, 5);
    }

    /**
     * 上传业务日志
     * 
     */
    public void uploadBizLogFirst(RequestParams params) {
        // The six upload methods differ only in the fixed segment that ends each path. The fourth
        // and fifth use the three-argument send, while the other four pass 5.
        requester.send("/newapi/log/uploadBizLog/FC074BDFFFA802580233D897800D124C", params, listener, 5); // 模块id1

    }

    /**
     * 上传业务日志
     * 
     */
    public void uploadBizLogSecond(RequestParams params) {
        requester.send("/newapi/log/uploadBizLog/FC07AC1EFFA802580233D897F194EA50", params, listener, 5); // 模块id2

    }

    /**
     * 上传业务日志
     * 
     */
    public void uploadBizLogThird(RequestParams params) {
        requester.send("/newapi/log/uploadBizLog/FC07DDD2FFA802580233D8979D9A19AD", params, listener, 5); // 模块id3

    }

    /**
     * 上传业务日志
     * 
     */
    public void uploadBizLogFourth(RequestParams params) {
        requester.send("/newapi/log/uploadBizLog/FC06DF1CFFA802580233D89737CD72DC", params, listener); // 模块id4

    }

    /**
     * 上传业务日志
     * 
     */
    public void uploadBizLogFifth(RequestParams params) {
        requester.send("/newapi/log/uploadBizLog/FC08EAD8FFA802580233D897FCBB88D9", params, listener); // 模块id5

    }

    /**
     * 上传业务日志
     * 
     */
    public void uploadBizLogSixth(RequestParams params) {
        requester.send("/newapi/log/uploadBizLog/FC08B30CFFA802580233D897BF1A90E1", params, listener, 5); // 模块id6

    }

    /**
     * 获取专业的问题
     * 
     */
    public void getProQuestion(RequestParams params) {
        // From here to the end of the class, no call passes a fourth argument.
        requester.send("/newapi/question/pro", params, listener);
    }

    /**
     * 获取24小时内未关闭的问题
     * 
     */
    public void getQuestionsNotClosed24H(RequestParams params) {
        requester.send("/newapi/question/get24HNoClose", params, listener);
    }

    /**
     * 召唤专家接口
     * 
     */
    public void summonQuestion(RequestParams params) {
        requester.send("/newapi/question/summon", params, listener);
    }

    /**
     * 检查是否需要红点, 未登录时直接回调空结果
     * 
     */
    public void checkRedQuestion() {

        // Requires both a current user and a non-empty memberId. TextUtils.isEmpty is true for
        // null and for "", so either case takes the else branch; for example, a user whose
        // memberId is "" sends no request.
        if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
            RequestParams params = new RequestParams();
            // The member id is the only param and is read from the current user at call time, not
            // stored in this object.
            params.put("memberId", App.currentUser.memberId);
            requester.send("/newapi/question/isRed", params, listener);
        } else {
            // Calls the listener directly on the calling thread, before this method returns and
            // with no request made. Listener code must therefore cope with being invoked during
            // checkRedQuestion itself.
            listener.onTextSelected("");
        }

    }

    /**
     * 获得师傅的问题
     * 
     */
    public void seMasterQuestions(RequestParams params) {
        requester.send("/newapi/question/seMaster", params, listener);
    }

    /***
     * 
     * 获取指南页面的类型数据
     */
    public void getRaidersTree(RequestParams params) {
        requester.send("/newapi/raiders/tree", params, listener);
    }
}
