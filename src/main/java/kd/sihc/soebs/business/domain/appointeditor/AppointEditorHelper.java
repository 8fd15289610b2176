/*
 * Static helpers for the appointment editor. They map property maps to Person beans and render one
 * resume text from four experience lists sorted by start date. They also build the editor link
 * from person ids and write each person with that resume into an uploaded Word file, which splits
 * the resume back into paragraphs.
 */
package kd.sihc.soebs.business.domain.appointeditor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.fileservice.FileServiceFactory;
import kd.sdk.sihc.soebs.business.extpoint.appointeditor.args.Person;
import kd.sihc.soebs.common.constants.appointeditor.Experience;

import lombok.SneakyThrows;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/** 任命编辑器的工具方法 */
public class AppointEditorHelper {

    /** 每个 Map 一个 Person，同名属性赋值 */
    @SneakyThrows
    public static List<Person> getPersonObject(List<Map<String, Object>> personInfoList) {
        List<Person> personList = new ArrayList<>();
        for (Map<String, Object> personInfo : personInfoList) {
            Person person = new Person();
            // BeanUtils copies each entry to the Person property of the same name, converting the
            // value's type; keys without a writable property are skipped.
            BeanUtils.populate(person, personInfo);
            personList.add(person);
        }
        return personList;
    }

    /** 所有经历按开始日期排序，每段一行："yyyy.MM--yyyy.MM  描述" */
    public static String getResumeStr(List<Experience> empPosOrg, List<Experience> appRem,
                                      List<Experience> eduInfo, List<Experience> preWork) {
        // A new formatter is built per call because SimpleDateFormat holds mutable state and is
        // not shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
        // The sort is stable, so equal start dates keep the argument order, and a null start date
        // throws. An open end prints nothing, so an entry with no end and description "b" gives
        // "yyyy.MM--  b". Empty input gives "".
        return Stream.of(empPosOrg, appRem, eduInfo, preWork).flatMap(List::stream)
                .sorted(Comparator.comparing(Experience::getStartDate))
                .map(experience -> format.format(experience.getStartDate()) + "--"
                        + (experience.getEndDate() == null ? "" : format.format(experience.getEndDate()))
                        + "  " + experience.getDescription())
                .collect(Collectors.joining("\n"));
    }

    public static String appointEditorUrl(List<Person> personList) {
        // Ids are joined by commas, so persons 1 and 2 give personIds=1,2, and a null id prints
        // "null".
        return "/index.html?formId=soebs_appointeditor&personIds="
                + personList.stream().map(person -> String.valueOf(person.getId())).collect(Collectors.joining(","));
    }

    /** 每人的姓名、拟任职务及履历写入word文件，返回下载地址 */
    @SneakyThrows
    public static String appointEditorWordUrl(List<Person> personList) {
        XWPFDocument document = new XWPFDocument();
        for (Person person : personList) {
            document.createParagraph().createRun().setText(person.getName() + "  " + person.getPosition());
            // A null resume becomes "", which splits into one empty paragraph.
            for (String line : StringUtils.defaultString(person.getResume()).split("\n")) {
                document.createParagraph().createRun().setText(line);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.write(out);
        return FileServiceFactory.getAttachmentFileService().upload("appoint.docx", new ByteArrayInputStream(out.toByteArray()));
    }
}
