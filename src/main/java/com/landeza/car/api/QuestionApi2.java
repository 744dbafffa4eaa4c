package com.landeza.car.api;

import com.b.a.a.ag;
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
	
	public void getQuestionIdentity(ag param){
		client.send("/newapi/question/identity", param, listener);
	}
	
	public void getAnswerList(ag param){
		client.send("/newapi/answer/list", param, listener);
	}
	
	public void addAnswer(ag param){
		client.send("/newapi/answer/add", param, listener);
	}
	public void getAnswerPartList(){
		client.send("/newapi/answer/partList", listener);
	}
	public void closeQuestion(ag param){
		client.send("/newapi/question/close", param, listener);
	}
	public void getAskAnswerList(ag param){
		client.send("/newapi/answerAsk/list", param, listener);
	}
	public void addAskAnswer(ag param){
		client.send("/newapi/answerAsk/add", param, listener);
	}
	public void readAskAnswer(ag param){
		client.send("/newapi/answerAsk/read", param, listener);
	}
	
	public void adoptAnswer(ag param){
		client.send("/newapi/answer/adopt", param, listener);
	}
	public void deleteAnswer(ag param){
		client.send("/newapi/answer/delete", param, listener);
	}
	
	public void getQuestionState(ag param){
		client.send("/newapi/question/state", param, listener);
	}
	
	public void requestPath(String path,ag param){
		client.send(path, param, listener);
	}
	
	public void updateAnswer(ag param){
		client.send("/newapi/answer/update", param, listener);
	}
	public void getQuestionDetail(ag param){
		client.send(Constant.questionDetailPath, param, listener);
	}
	
	public void updateMemberLocation(ag param){
		client.send("/member/updateMemberLATLNG.action", param, listener);
	}
	
	public void addMaintenancePart(ag param){
		client.send("/newapi/answer/addMaintancePart", param, listener);
	}
	public void isMaintenancePart(ag param){
		client.send("/newapi/question/isMaintancePart", param, listener);
	}
	public void recommendMaster(ag param){
		client.send("/newapi/question/commendMaster", param, listener);
	}
	
}
