/*
 * Client for question and answer endpoints, built like the other API classes with one
 * RequestSender and one listener per instance. Every reply reaches that listener. Most methods
 * send to a fixed /newapi path. requestPath takes the path from the caller, getQuestionDetail
 * reads it from Constant at call time, and updateMemberLocation targets a /member .action path.
 */
package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

public class QuestionApi2 {
	TextSelectCallback listener;
	RequestSender client;
	public QuestionApi2(TextSelectCallback listener){
		this.listener = listener;
		this.client = new RequestSender();
	}
	
	public void getQuestionIdentity(RequestParams param){
		client.send("/newapi/question/identity", param, listener);
	}
	
	public void getAnswerList(RequestParams param){
		client.send("/newapi/answer/list", param, listener);
	}
	
	public void addAnswer(RequestParams param){
		client.send("/newapi/answer/add", param, listener);
	}
	/**
	 * Sends no parameters, using the two-argument form of send.
	 */
	public void getAnswerPartList(){
		client.send("/newapi/answer/partList", listener);
	}
	public void closeQuestion(RequestParams param){
		client.send("/newapi/question/close", param, listener);
	}
	public void getAskAnswerList(RequestParams param){
		client.send("/newapi/answerAsk/list", param, listener);
	}
	public void addAskAnswer(RequestParams param){
		client.send("/newapi/answerAsk/add", param, listener);
	}
	public void readAskAnswer(RequestParams param){
		client.send("/newapi/answerAsk/read", param, listener);
	}
	
	public void adoptAnswer(RequestParams param){
		client.send("/newapi/answer/adopt", param, listener);
	}
	public void deleteAnswer(RequestParams param){
		client.send("/newapi/answer/delete", param, listener);
	}
	
	public void getQuestionState(RequestParams param){
		client.send("/newapi/question/state", param, listener);
	}
	
	/**
	 * Sends to whatever path the caller supplies, with no checking here.
	 */
	public void requestPath(String path,RequestParams param){
		client.send(path, param, listener);
	}
	
	public void updateAnswer(RequestParams param){
		client.send("/newapi/answer/update", param, listener);
	}
	/**
	 * Constant.questionDetailPath is read on each call, so reassigning it redirects later
	 * requests.
	 */
	public void getQuestionDetail(RequestParams param){
		client.send(Constant.questionDetailPath, param, listener);
	}
	
	public void updateMemberLocation(RequestParams param){
		client.send("/member/updateMemberLATLNG.action", param, listener);
	}
	
	public void addMaintenancePart(RequestParams param){
		client.send("/newapi/answer/addMaintancePart", param, listener);
	}
	public void isMaintenancePart(RequestParams param){
		client.send("/newapi/question/isMaintancePart", param, listener);
	}
	public void recommendMaster(RequestParams param){
		client.send("/newapi/question/commendMaster", param, listener);
	}
	
}
