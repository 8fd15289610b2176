/*
 * Appointment editor operations on persons: bean mapping from maps, resume text from four
 * experience lists, the editor link and a generated Word file url.
 */
package kd.sihc.soebs.mservice.api;

import java.util.List;
import java.util.Map;

import kd.sdk.sihc.soebs.business.extpoint.appointeditor.args.Person;
import kd.sdk.sihc.soebs.business.helper.args.Experience;

/** @desc: 任命生成word文件的服务 */
public interface IAppointEditService {

    String appointEditorWordUrl(List<Person> personList);

    String appointEditorUrl(List<Person> personList);

    List<Person> getPersonObject(List<Map<String, Object>> personInfoList);

    String getResumeStr(List<Experience> empPosOrg, List<Experience> appRem, List<Experience> eduInfo,
                        List<Experience> preWork);

    /**
     * The tests expect the same link as appointEditorUrl over persons mapped from these maps.
     */
    String generateEditor(List<Map<String, Object>> personInfoList);
}
