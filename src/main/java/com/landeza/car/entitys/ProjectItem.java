/*
 * Item holding an id and a ProjectItem$Type that describes its type.
 */
package com.landeza.car.entitys;

/**
 * 周边项目
 *
 */
public class ProjectItem {
	
	/*
	类型
	 */
	public ProjectItem$Type  type;
	public String id;
	
}
