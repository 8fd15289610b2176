/*
 * Seeds the in-memory store with a use scene, a message template with one per-channel row, a scene
 * field and a preset Word template. It then calls each registered service once and prints its
 * numbered result. Calls that read stored data depend on the seeding and on earlier calls, so the
 * order matters: the preset attachment must be uploaded before downLoadFile reads it.
 */
package kd.sihc.soebs.mservice;

import static com.google.common.collect.ImmutableMap.of;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;

import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.sihc.soebs.business.extpoint.appointeditor.args.Person;
import kd.sdk.sihc.soebs.business.helper.args.Experience;
import kd.sihc.soebs.mservice.appoint.AppointEditService;
import kd.sihc.soebs.mservice.cert.SIHCLicenseService;

/** 示例：做宿主平台的部分，打印每个服务的结果 */
public class Example {

    /** 存入一条记录：名, 值, ... */
    public static DynamicObject record(String entityName, Object... pairs) {
        DynamicObject record = new DynamicObject();
        // Arguments alternate name and value; an odd count throws ArrayIndexOutOfBoundsException,
        // and a non-String name throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            record.set((String) pairs[i], pairs[i + 1]);
        }
        // Saving assigns the record an id, which the later filters and attachTplId rely on.
        new HRBaseServiceHelper(entityName).save(new DynamicObject[]{record});
        return record;
    }

    public static void main(String[] args) {
        // The scene has no fields; it exists to be referenced, so templates and scene fields can
        // be filtered by usescene.id.
        DynamicObject scene = record("soebs_usescene");
        DynamicObjectCollection rows = new DynamicObjectCollection();
        rows.add(record("row", "dysendnum", "3"));
        record("soebs_msgtemplate", "sendchannel", "0,3", "usescene", scene, "modifytime", new Date(), "dyentity", rows);
        record("soebs_msgscenefield", "number", "1", "name", "姓名", "usescene", scene);
        DynamicObject wordTemp = record("soebs_wordtemplate", "number", "appoint_notice", "ispreset", true);

        // Uploads the bundled appoint_notice.docx and stores its url on wordTemp, which the print
        // below reads back from the same record.
        ServiceFactory.<WortFileTemplateUpdateService>getService("IWortFileTemplateUpdateService").sysPresetAttachmentUpdate();
        System.out.println("2 preset attachment: " + wordTemp.get("attachment"));
        // Keys follow DownLoadWordBO's property names, and name and position fill the template's
        // placeholders.
        System.out.println("1 downLoadFile: " + ServiceFactory.<DownLoadWordService>getService("IDownLoadWordService")
                .downLoadFile(asList(of("attachTplId", wordTemp.get("id"), "attachName", "notice",
                        "wordDownParamList", asList(of("name", "张三"), of("position", "部长"))))));
        EvalMsgTempService msg = ServiceFactory.getService("IEvalMsgTempService");
        QFilter sceneFilter = new QFilter("usescene.id", "=", scene.get("id"));
        DynamicObject msgTemp = msg.getMsgTemps(sceneFilter)[0];
        System.out.println("3 getMsgTemps: " + msgTemp.get("sendchannel") + ", 4 getMsgSceneFields: "
                + msg.getMsgSceneFields(sceneFilter)[0].get("name") + ", 5 getDyChannelContentMap: "
                + msg.getDyChannelContentMap(msgTemp).keySet());
        // The second batch message has a channel but no receiver, so it comes back with status
        // "fail" while the first succeeds.
        System.out.println("6 sendMessage: " + msg.sendMessage(asList(of("receiverEmail", "a@example.com")))
                + ", 7 batchSendMessage: " + msg.batchSendMessage(asList(of("systemId", 1L), of("channelType", "2"))));

        AppointEditService appoint = ServiceFactory.getService("IAppointEditService");
        List<Person> persons = appoint.getPersonObject(asList(of("id", 7, "name", "张三", "position", "部长")));
        Experience experience = new Experience();
        // There is no end date, so the resume line reads start month, "--", two spaces, then the
        // description.
        experience.setStartDate(new Date());
        experience.setDescription("科员");
        // The resume is stored on the first person before appointEditorWordUrl runs, so the Word
        // file includes it.
        persons.get(0).setResume(appoint.getResumeStr(asList(experience), emptyList(), emptyList(), emptyList()));
        System.out.println("8 getPersonObject, 9 getResumeStr: " + persons);
        System.out.println("10 appointEditorUrl: " + appoint.appointEditorUrl(persons)
                + " generateEditor: " + appoint.generateEditor(asList(of("id", 8))));
        System.out.println("11 appointEditorWordUrl: " + appoint.appointEditorWordUrl(persons));
        System.out.println("12 updateCertDetail: "
                + ServiceFactory.<SIHCLicenseService>getService("ISIHCLicenseService").updateCertDetail("g1"));
    }
}
