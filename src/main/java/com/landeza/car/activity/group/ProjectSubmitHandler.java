/*
 * Finishes submitting an answer for TroubleProjectActivity. Messages 0 and 1 carry a ready cover
 * URL string and create or update the answer directly. Message 10 uploads files using
 * CommonUtils.uploadTokens. Message 11 goes on only once CommonUtils.uploadedUrls has as many
 * entries as pendingUrls. It then joins the URLs into one comma-terminated string, updating the
 * answer when AnswerActivity.questionAnswer is set and creating one otherwise.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;

import java.util.List;

class ProjectSubmitHandler extends Handler
{
	final TroubleProjectActivity activity;
	
	ProjectSubmitHandler(TroubleProjectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 0:
			{
				String coverUrl = (String) msg.obj;
				Logger.logHttp("------3" + coverUrl);
				activity.createAnswer(activity.question.getId(), coverUrl);
			}
			break;
			case 1:
			{
				String coverUrl = (String) msg.obj;
				Logger.logHttp("------3" + coverUrl);
				activity.updateAnswer(activity.question.getId(), coverUrl);
			}
			break;
			case 11:
			{
				List<String> urls = CommonUtils.uploadedUrls;
				// Each message 11 that arrives before the counts match does nothing.
				if(urls.size() == activity.pendingUrls.size())
				{
					if(AnswerActivity.questionAnswer != null)//更新回答
					{
						StringBuilder builder = new StringBuilder();
						// Existing remote images are kept in front of the new uploads.
						if(activity.remoteUrls.size() > 0)//之前存在远程图片
						{
							for(String remoteUrl : activity.remoteUrls)
							{
								builder.append(remoteUrl);
								// A remote entry may already end with a comma; this check avoids
								// doubling it. For example, remote [a,, b] and new [c] give
								// a,b,c,.
								if(!remoteUrl.endsWith(","))
								{
									builder.append(",");
								}
							}
							for(String url : urls)
							{
								// Empty upload results are skipped, so they add no empty entries
								// to the string.
								if(!TextUtils.isEmpty(url))
								{
									builder.append(url);
									builder.append(",");
								}
							}
							activity.updateAnswer(activity.question.getId(), builder.toString());//更新回答
						}
						else//之前不存在远程图片
						{
							for(String url : urls)
							{
								if(!TextUtils.isEmpty(url))
								{
									builder.append(url);
									builder.append(",");
								}
							}
							activity.updateAnswer(activity.question.getId(), builder.toString());//更新回答
						}
					}
					else//创建回答
					{
						StringBuilder builder = new StringBuilder();
						for(String url : urls)
						{
							if(!TextUtils.isEmpty(url))
							{
								builder.append(url);
								builder.append(",");
							}
						}
						activity.createAnswer(activity.question.getId(), builder.toString());//创建回答
					}
				}
			}
			break;
			case 10:
			{
				CommonUtils.uploadFiles(CommonUtils.uploadTokens, activity.refreshHandler);
			}
			break;

			default:
				break;
		}
	}

}
