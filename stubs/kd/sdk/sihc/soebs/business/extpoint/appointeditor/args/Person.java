// Stand-in for the app SDK's person argument.
package kd.sdk.sihc.soebs.business.extpoint.appointeditor.args;

import lombok.Data;

@Data
public class Person {
    private Long id;
    private String name;
    private String position;
    private String resume;
}
