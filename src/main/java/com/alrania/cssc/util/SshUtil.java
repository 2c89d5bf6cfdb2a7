package com.alrania.cssc.util;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * SSH to a model server with user name and password (JSch): connection test, SFTP upload and a
 * remote command. The host key is not checked.
 */
public class SshUtil {

    private static final int CONNECT_TIMEOUT = 10000;

    /**
     * 测试远程连接
     *
     * @return 能否登录；任何失败都返回 false
     */
    public static boolean isConnected(String host, int port, String username, String password) {
        Session session = null;
        try {
            session = openSession(host, port, username, password);
            return session.isConnected();
        } catch (Exception e) {
            return false;
        } finally {
            if (session != null) {
                session.disconnect();
            }
        }
    }

    /**
     * 通过 SFTP 上传文件，远程目录不存在时逐级创建（mkdir -p）
     *
     * @param remoteDir 远程目录
     * @param fileName  远程文件名
     * @param in        文件内容，由调用方关闭
     */
    public static void upload(String host, int port, String user, String password, String remoteDir, String fileName, InputStream in) throws Exception {
        Session session = openSession(host, port, user, password);
        try {
            ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
            sftp.connect(CONNECT_TIMEOUT);
            try {
                // Relative paths start in the user's home directory, as with the sftp command.
                String path = remoteDir.startsWith("/") ? "/" : "";
                for (String dir : remoteDir.split("/")) {
                    if (dir.isEmpty()) {
                        continue;
                    }
                    path = path + dir;
                    try {
                        sftp.stat(path);
                    } catch (SftpException e) {
                        sftp.mkdir(path);
                    }
                    path = path + "/";
                }
                sftp.put(in, path + fileName);
            } finally {
                sftp.disconnect();
            }
        } finally {
            session.disconnect();
        }
    }

    /**
     * 执行远程命令
     *
     * @param command 命令（由远程用户的 shell 执行）
     * @throws IOException 退出码不为 0 时，消息含退出码与错误输出
     */
    public static void exec(String host, int port, String user, String password, String command) throws Exception {
        Session session = openSession(host, port, user, password);
        try {
            ChannelExec channel = (ChannelExec) session.openChannel("exec");
            channel.setCommand(command);
            channel.setInputStream(null);
            InputStream out = channel.getInputStream();
            InputStream err = channel.getErrStream();
            channel.connect(CONNECT_TIMEOUT);
            try {
                out.readAllBytes();
                String error = new String(err.readAllBytes(), StandardCharsets.UTF_8).trim();
                // The exit status is known only once the channel has closed.
                while (!channel.isClosed()) {
                    Thread.sleep(50);
                }
                int status = channel.getExitStatus();
                if (status != 0) {
                    throw new IOException("远程命令执行失败（退出码 " + status + "）：" + error);
                }
            } finally {
                channel.disconnect();
            }
        } finally {
            session.disconnect();
        }
    }

    private static Session openSession(String host, int port, String user, String password) throws JSchException {
        Session session = new JSch().getSession(user, host, port);
        session.setPassword(password);
        session.setConfig("StrictHostKeyChecking", "no");
        session.setConfig("PreferredAuthentications", "password,keyboard-interactive");
        session.connect(CONNECT_TIMEOUT);
        return session;
    }
}
