/*
 * Exercises the registered services end to end against the shared in-memory store and file folder,
 * reading generated Word files back as text. Records persist across tests, so each test creates
 * its own scene or group keys and filters on them.
 */
package kd.sihc.soebs.mservice;

import static com.google.common.collect.ImmutableMap.of;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.stream.Collectors.toList;
import static kd.sihc.soebs.mservice.Example.record;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.orm.query.QFilter;
import kd.sdk.sihc.soebs.business.extpoint.appointeditor.args.Person;
import kd.sdk.sihc.soebs.business.helper.args.Experience;
import kd.sihc.soebs.business.application.impl.cert.SIHCCertApplicationServiceImpl;
import kd.sihc.soebs.business.thread.SIHCThreadExecutor;
import kd.sihc.soebs.business.thread.SIHCUnifiedTaskTypeEnum;
import kd.sihc.soebs.mservice.appoint.AppointEditService;
import kd.sihc.soebs.mservice.cert.SIHCLicenseService;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;

class ServicesTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets freshly built services.
     */
    final EvalMsgTempService msgService = ServiceFactory.getService("IEvalMsgTempService");
    final AppointEditService appointService = ServiceFactory.getService("IAppointEditService");

    static String text(Object url) throws Exception {
        // XWPFWordExtractor ends every paragraph with a newline, which is why the expected texts
        // end in "\n".
        return new XWPFWordExtractor(new XWPFDocument(FileServiceFactory.getAttachmentFileService()
                .getInputStream((String) url))).getText();
    }

    @Test
    void presetAttachmentThenDownLoadFilledFromIt() throws Exception {
        DynamicObject preset = record("soebs_wordtemplate", "number", "appoint_notice", "ispreset", true);
        // Number "none" has no bundled file, so its existing attachment "a" must survive the
        // update.
        DynamicObject noFile = record("soebs_wordtemplate", "number", "none", "ispreset", true, "attachment", "a");
        ServiceFactory.<WortFileTemplateUpdateService>getService("IWortFileTemplateUpdateService").sysPresetAttachmentUpdate();
        assertEquals("${name} 同志：\n任命您为${position}。\n", text(preset.get("attachment")));
        assertEquals("a", noFile.get("attachment"));
        Map<String, Object> file = ServiceFactory.<DownLoadWordService>getService("IDownLoadWordService").downLoadFile(
                asList(of("attachTplId", preset.get("id"), "attachName", "n", "billId", 5L,
                        "wordDownParamList", asList(of("name", "张三"), of("position", "部长"))))).get(0);
        // No bizScenario was given, so the result carries null for it rather than failing.
        assertEquals(asList(5L, null), asList(file.get("billId"), file.get("bizScenario")));
        assertEquals("张三 同志：\n任命您为部长。\n", text(file.get("url")));
    }

    @Test
    void msgTempsNewestFirstWithTheirCustomChannelRowsAndSceneFieldsByNumber() {
        DynamicObject scene = record("soebs_usescene");
        QFilter sceneFilter = new QFilter("usescene.id", "=", scene.get("id"));
        DynamicObjectCollection rows = new DynamicObjectCollection();
        for (String number : new String[]{"1", "3", "4", "5", "3"}) {
            rows.add(record("row", "dysendnum", number));
        }
        DynamicObject old = record("soebs_msgtemplate", "usescene", scene, "modifytime", 1L);
        // The channel list carries a space, and channel 3 has two rows.
        DynamicObject latest = record("soebs_msgtemplate", "usescene", scene, "modifytime", 2L, "sendchannel", "1, 3,4", "dyentity", rows);
        // modifytime 2 sorts before 1, so the newer template comes first.
        assertEquals(asList(latest, old), asList(msgService.getMsgTemps(sceneFilter)));
        // Only channels 3 and 4 appear: 5 is not in the template's list, and 1 is left out though
        // listed. For the duplicate channel 3 the later row, index 4, wins.
        assertEquals(of("3", rows.get(4), "4", rows.get(2)), msgService.getDyChannelContentMap(latest));
        // The fields are inserted as "2" then "1", so the expected order checks sorting by number,
        // not insertion.
        DynamicObject second = record("soebs_msgscenefield", "usescene", scene, "number", "2");
        DynamicObject first = record("soebs_msgscenefield", "usescene", scene, "number", "1");
        assertEquals(asList(first, second), asList(msgService.getMsgSceneFields(sceneFilter)));
    }

    @Test
    void sendAndBatchSendWithAFailure() {
        // The messages have phone only, channel only, and receiver id only; the middle one names
        // no receiver and so must fail.
        List<Map<String, Object>> messages = asList(of("receiverPhone", "1"), of("channelType", "3"), of("systemId", 12L));
        assertEquals(2, msgService.sendMessage(asList(messages.get(0), messages.get(2))).stream().distinct().count());
        List<Map<String, Object>> records = msgService.batchSendMessage(messages);
        assertEquals(asList("success", "fail", "success"), records.stream().map(r -> r.get("sendStatus")).collect(toList()));
        // All three records share one non-null batch id.
        assertEquals(1, records.stream().map(r -> r.get("msgBatchId")).distinct().filter(id -> id != null).count());
        // The failed record still carries its channel and has no message id.
        assertEquals(asList("3", null), asList(records.get(1).get("sendChannel"), records.get(1).get("msgID")));
    }

    @Test
    void personsTheirResumeEditorUrlAndWordFile() throws Exception {
        // Int and long ids both map onto Person, and the key "x" is ignored; the first person
        // lacks a position and the second a name.
        List<Map<String, Object>> infos = asList(of("id", 1, "name", "张三", "x", 0), of("id", 2L, "position", "部长"));
        List<Person> persons = appointService.getPersonObject(infos);
        String url = "/index.html?formId=soebs_appointeditor&personIds=1,2";
        assertEquals(asList(url, url), asList(appointService.generateEditor(infos), appointService.appointEditorUrl(persons)));
        Experience closed = new Experience();
        // The deprecated Date constructor takes years since 1900 and a zero-based month, so month
        // 5 prints as 06.
        closed.setStartDate(new Date(105, 0, 1));
        closed.setEndDate(new Date(109, 5, 1));
        closed.setDescription("a");
        Experience open = new Experience();
        open.setStartDate(new Date(110, 0, 1));
        open.setDescription("b");
        // closed is passed in the third list but sorts first by start date; open has no end,
        // giving "--  b".
        persons.get(0).setResume(appointService.getResumeStr(asList(open), emptyList(), asList(closed), emptyList()));
        // A missing name or position prints "null", and the second person's null resume yields one
        // empty paragraph, hence the final blank line.
        assertEquals("张三  null\n2005.01--2009.06  a\n2010.01--  b\nnull  部长\n\n", text(appointService.appointEditorWordUrl(persons)));
    }

    @Test
    void licenceRefusedAndBehindItTheShaStrOfTheGroupOnly() throws Exception {
        assertEquals(of("exeFlag", false, "msg", "check infotype is FORBIDDEN"),
                ServiceFactory.<SIHCLicenseService>getService("ISIHCLicenseService").updateCertDetail("g1"));
        DynamicObject mine = record("soebs_certdetail", "groupid", "g1", "user", 5L);
        DynamicObject other = record("soebs_certdetail", "groupid", "g2", "user", 5L);
        // FutureTask.run catches the task's own exceptions and keeps them for get, so a failure
        // surfaces here as ExecutionException, not in the executor's log.
        FutureTask<Object> shaStr = new FutureTask<>(() -> new SIHCCertApplicationServiceImpl().updateCertDetailShaStr("g1"), null);
        SIHCThreadExecutor.execute(shaStr, SIHCUnifiedTaskTypeEnum.SOECADM_LICENSE_UPDATE);
        // Waits up to five seconds for the asynchronous update; a timeout throws TimeoutException.
        shaStr.get(5, TimeUnit.SECONDS);
        // echo -n g1:5 | sha256sum
        assertEquals("ab3e442e60ef74235c6581cd7ab388ea9b9e2110711cd0909adb24bf0ce9fef9", mine.get("shastr"));
        // Group g2 shares the user but not the group, so its row stays unhashed.
        assertEquals(null, other.get("shastr"));
    }
}
