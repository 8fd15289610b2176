// Stand-in for the app SDK's experience argument.
package kd.sdk.sihc.soebs.business.helper.args;

import java.util.Date;

import lombok.Data;

@Data
public class Experience {
    private Date startDate;
    private Date endDate;
    private String description;
}
