/*
 * Serializable pair of CharacterColor lists, one for payment content and one for general content.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class PayCharacterColor implements Serializable
{
	public List<CharacterColor> payContentList;
	public List<CharacterColor> contentList;
}
