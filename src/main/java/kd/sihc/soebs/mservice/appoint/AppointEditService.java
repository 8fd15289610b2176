/*
 * Handles appointment word documents and the editor page by passing each request on to
 * AppointEditorHelper. getResumeStr first converts the four lists of SDK Experience objects into
 * the module's own Experience type by copying properties, and then builds the resume text from
 * them. generateEditor chains two helper calls, first building Person objects from maps and then
 * producing the editor URL for them.
 */
package kd.sihc.soebs.mservice.appoint;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.sdk.sihc.soebs.business.extpoint.appointeditor.args.Person;
import kd.sdk.sihc.soebs.business.helper.args.Experience;
import kd.sihc.soebs.business.domain.appointeditor.AppointEditorHelper;
import kd.sihc.soebs.mservice.api.IAppointEditService;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * @desc: 任命生成word文件的服务
 */
public class AppointEditService implements IAppointEditService {

    /**
     * 根据人员信息生成word文件，返回文件的下载地址
     *
     * @param personList List 入参
     * @return String  出参
     */
    @Override
    public String appointEditorWordUrl(List<Person> personList) {
        // The helper builds the word file and returns its download address.
        return AppointEditorHelper.appointEditorWordUrl(personList);
    }

    /**
     * 返回编辑器的页面URL
     */
    @Override
    public String appointEditorUrl(List<Person> personList) {
        return AppointEditorHelper.appointEditorUrl(personList);
    }


    /**
     * 返回Person的列表
     *
     * @param personInfoList List<Map < String, Object>>
     */
    @Override
    public List<Person> getPersonObject(List<Map<String, Object>> personInfoList) {
        // Builds Person objects from raw maps; generateEditor uses this same step before it asks
        // for the editor URL.
        return AppointEditorHelper.getPersonObject(personInfoList);
    }


    /**
     * 返回个人履历Resume字符串
     *
     * @param empPosOrg 任职列表信息
     * @param appRem    奖惩记录
     * @param eduInfo   教育经历
     * @param preWork   简历经历
     * @return 履历字符串
     */
    @Override
    public String getResumeStr(List<Experience> empPosOrg,
                               List<Experience> appRem, List<Experience> eduInfo, List<Experience> preWork) {
        // All four lists go through the same conversion and keep their order; a null list throws
        // NullPointerException because stream() is called on it directly.
        List<kd.sihc.soebs.common.constants.appointeditor.Experience> empPosOrgList = empPosOrg.stream()
                .map(experience -> {
                    kd.sihc.soebs.common.constants.appointeditor.Experience soebsObj =
                            new kd.sihc.soebs.common.constants.appointeditor.Experience();
                    copyProperties(experience, soebsObj);
                    return soebsObj;
                }).collect(Collectors.toList());
        List<kd.sihc.soebs.common.constants.appointeditor.Experience> appRemList = appRem.stream()
                .map(experience -> {
                    kd.sihc.soebs.common.constants.appointeditor.Experience soebsObj =
                            new kd.sihc.soebs.common.constants.appointeditor.Experience();
                    copyProperties(experience, soebsObj);
                    return soebsObj;
                }).collect(Collectors.toList());
        List<kd.sihc.soebs.common.constants.appointeditor.Experience> eduInfoList = eduInfo.stream()
                .map(experience -> {
                    kd.sihc.soebs.common.constants.appointeditor.Experience soebsObj =
                            new kd.sihc.soebs.common.constants.appointeditor.Experience();
                    copyProperties(experience, soebsObj);
                    return soebsObj;
                }).collect(Collectors.toList());
        List<kd.sihc.soebs.common.constants.appointeditor.Experience> preWorkList = preWork.stream()
                .map(experience -> {
                    kd.sihc.soebs.common.constants.appointeditor.Experience soebsObj =
                            new kd.sihc.soebs.common.constants.appointeditor.Experience();
                    copyProperties(experience, soebsObj);
                    return soebsObj;
                }).collect(Collectors.toList());
        return AppointEditorHelper.getResumeStr(empPosOrgList, appRemList, eduInfoList, preWorkList);
    }

    /**
     * Copies properties into a new object of the module's own Experience type, since the helper
     * needs that type and not the SDK one.
     */
    private void copyProperties(Object origin, Object target) {
        try {
            // PropertyUtils takes the destination first, so target receives every property that
            // origin can read and target can write, matched by name and copied without type
            // conversion.
            PropertyUtils.copyProperties(target, origin);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            // Reflection failures are wrapped as unchecked exceptions, so one bad experience stops
            // the whole resume build.
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据人员信息返回编辑器的页面URL
     *
     * @param personInfoList List 入参
     * @return String 出参
     */
    @Override
    public String generateEditor(List<Map<String, Object>> personInfoList) {
        // This gives the same result as calling getPersonObject and then appointEditorUrl
        // separately.
        List<Person> personObject = AppointEditorHelper.getPersonObject(personInfoList);
        return AppointEditorHelper.appointEditorUrl(personObject);
    }
}
