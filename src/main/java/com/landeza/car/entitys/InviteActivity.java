/*
 * Serializable pairing of TextProperties title entries with plain content strings.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class InviteActivity implements Serializable {
    public List<TextProperties> title;
    public List<String> contentList;
}
