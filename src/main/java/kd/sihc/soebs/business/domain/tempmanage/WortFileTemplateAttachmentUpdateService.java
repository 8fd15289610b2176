/*
 * Refreshes the attachment of each preset Word template. For every soebs_wordtemplate row flagged
 * ispreset, it looks for a bundled file named after the template number, uploads it and stores the
 * returned url, then saves all rows.
 */
package kd.sihc.soebs.business.domain.tempmanage;

import java.io.InputStream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

import lombok.SneakyThrows;

/** @description： 预制word模板的附件更新 */
public class WortFileTemplateAttachmentUpdateService {

    private static final Log LOG = LogFactory.getLog(WortFileTemplateAttachmentUpdateService.class);

    private static final HRBaseServiceHelper wordTemplateService = new HRBaseServiceHelper("soebs_wordtemplate");

    /** 为每个预制模板上传 wordtemplate/<number>.docx 并更新附件地址 */
    @SneakyThrows
    public void sysPresetAttachmentUpdate() {
        // Rows whose ispreset is false or unset are never touched.
        DynamicObject[] presets = wordTemplateService.query("id,number,attachment",
                new QFilter[]{new QFilter("ispreset", "=", Boolean.TRUE)}, null);
        for (DynamicObject preset : presets) {
            String fileName = preset.getString("number") + ".docx";
            // Number "appoint_notice" looks up the classpath resource
            // /wordtemplate/appoint_notice.docx.
            InputStream in = getClass().getResourceAsStream("/wordtemplate/" + fileName);
            if (in == null) {
                // Without a bundled file the row keeps its old attachment but is still saved.
                LOG.info("no preset word file {}", fileName);
            } else {
                preset.set("attachment", FileServiceFactory.getAttachmentFileService().upload(fileName, in));
            }
        }
        wordTemplateService.save(presets);
    }
}
