package com.landeza.car.entitys;

/**
 * 帖子，posts_type 为 "Post" 的是围观的帖子
 */
public class Posts {

	public String posts_type;
}
