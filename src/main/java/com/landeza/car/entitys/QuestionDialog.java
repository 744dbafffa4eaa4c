/*
 * Serializable dialog description: status, title, button and close texts, a target string and a
 * list of Question items.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class QuestionDialog implements Serializable{
	public int status;
	public String title;
	public String btnText;
	public String closeTxt;
	public String target;
	public List<Question> list;
}
