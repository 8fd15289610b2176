/*
 * One resume entry; a null endDate prints as an open period in the resume.
 */
package kd.sihc.soebs.common.constants.appointeditor;

import java.util.Date;

import lombok.Data;

/** 履历中的一段经历 */
@Data
public class Experience {
    private Date startDate;
    private Date endDate;
    private String description;
}
