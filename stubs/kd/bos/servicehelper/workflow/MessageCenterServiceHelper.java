// Stand-in for the platform's message center: it logs each message and delivers none.
package kd.bos.servicehelper.workflow;

import java.util.concurrent.atomic.AtomicLong;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.workflow.engine.msg.info.MessageInfo;

import org.apache.commons.lang3.StringUtils;

public class MessageCenterServiceHelper {

    private static final Log LOG = LogFactory.getLog(MessageCenterServiceHelper.class);
    private static final AtomicLong IDS = new AtomicLong();

    public static Long sendMessage(MessageInfo message) {
        if (message.getUserId() == null && StringUtils.isAllEmpty(message.getReceiverEmail(), message.getReceiverPhone())) {
            throw new IllegalArgumentException("no receiver: " + message.getTitle());
        }
        Long id = IDS.incrementAndGet();
        LOG.info("message {}: {}", id, message);
        return id;
    }
}
