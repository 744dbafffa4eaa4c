/*
 * Type entry with name, id and checked flag, tied by a final field to its ProjectItem; it is not
 * Serializable.
 */
package com.landeza.car.entitys;

public class ProjectItem$Type {
	public String name;
	public int checked;
	public String id;
	
	final ProjectItem outer;

	public ProjectItem$Type(ProjectItem item) {
		outer = item;
	}
}
