// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Sign-in endpoints: slider captcha (/api/common/captcha, /api/common/captcha/check), SMS code
 * (/api/common/sendValidCode), code login (/api/user/validCodeLogin), channel (/api/channel).
 * A captcha token is good for one check, a verification for one SMS code, a code for one login.
 */
final class AuthRoutes {
    static final int WIDTH = 310, HEIGHT = 155, PIECE = 44, TOLERANCE = 5;
    private static final Random RANDOM = new Random();

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private AuthRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // A background with a piece cut out at a random place, the piece (same size, at x 0) and a token.
        s.route("/api/common/captcha", req -> {
            int x = PIECE + 20 + RANDOM.nextInt(WIDTH - 2 * PIECE - 40);
            int y = 10 + RANDOM.nextInt(HEIGHT - PIECE - 30);
            BufferedImage bg = background();
            Shape piece = pieceShape(x, y);
            BufferedImage jigsaw = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = jigsaw.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.translate(-x, 0);
            g.setClip(piece);
            g.drawImage(bg, 0, 0, null);
            g.setClip(null);
            g.setColor(Color.WHITE);
            g.setStroke(new BasicStroke(2));
            g.draw(piece);
            g.dispose();
            g = bg.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(0, 0, 0, 140));
            g.fill(piece);
            g.setColor(Color.WHITE);
            g.draw(piece);
            g.dispose();
            String token = UUID.randomUUID().toString().replace("-", "");
            st.map("captchas").put(token, (long) x);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("originalImageBase64", png(bg));
            data.put("jigsawImageBase64", png(jigsaw));
            data.put("token", token);
            return data;
        });

        // pointJson {"x":...}: the piece's left edge in the background's pixels; one check per token.
        s.route("/api/common/captcha/check", req -> {
            Object x = st.map("captchas").remove(String.valueOf(req.str("token")));
            if (x == null) throw new ApiError("验证码已失效，请重新获取");
            Object point = req.str("pointJson") == null ? null
                    : BackendServer.GSON.fromJson(req.str("pointJson"), Map.class).get("x");
            if (!(point instanceof Number n) || Math.abs(n.doubleValue() - (Long) x) > TOLERANCE) {
                throw new ApiError("验证失败，请重新拖动滑块");
            }
            String verification = UUID.randomUUID().toString().replace("-", "");
            st.map("captchaVerifications").put(verification, req.str("token"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("captchaVerification", verification);
            return data;
        });

        s.route("/api/common/sendValidCode", req -> {
            Object vo = req.params().get("captchaVO");
            Object verification = vo instanceof Map<?, ?> m ? m.get("captchaVerification") : null;
            if (verification == null || st.map("captchaVerifications").remove(String.valueOf(verification)) == null) {
                throw new ApiError("请先完成滑动验证");
            }
            String mobile = req.str("mobile");
            if (mobile == null || mobile.isEmpty()) throw new ApiError("请输入手机号");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            String id = st.nextId();
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("mobile", mobile);
            sent.put("code", code);
            st.map("validCodes").put(id, sent);
            st.putSmsCode(mobile, code);
            System.out.println("[backend] SMS to " + mobile + ": 您的验证码是" + code + "（id " + id + "）");
            return id;
        });

        // Finds the technician by mobile, or creates one from the "newTechnician" template.
        s.route("/api/user/validCodeLogin", req -> {
            String mobile = req.str("mobile");
            @SuppressWarnings("unchecked")
            Map<String, Object> sent = (Map<String, Object>) st.map("validCodes").get(String.valueOf(req.str("validCodeId")));
            if (sent == null || !sent.get("mobile").equals(mobile) || !sent.get("code").equals(req.str("validCode"))) {
                throw new ApiError("验证码错误或已失效");
            }
            st.map("validCodes").remove(req.str("validCodeId"));
            Map<String, Object> user = st.userByMobile(mobile);
            if (user == null) {
                user = copy(st.map("newTechnician"));
                user.put("id", st.nextId());
                user.put("mobile", mobile);
                st.list("users").add(user);
            }
            req.startSession((String) user.get("id"));
            return user;
        });

        // Records the install channel and device, and the signed-in user when there is a session.
        s.route("/api/channel", req -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("channel", req.str("channel"));
            entry.put("deviceNo", req.str("deviceNo"));
            entry.put("userId", req.session() == null ? null : req.session().userId());
            st.list("channels").add(entry);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> template) {
        return BackendServer.GSON.fromJson(BackendServer.GSON.toJson(template), LinkedHashMap.class);
    }

    private static BufferedImage background() {
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(RANDOM.nextFloat(), 0.5f, 0.9f),
                WIDTH, HEIGHT, Color.getHSBColor(RANDOM.nextFloat(), 0.6f, 0.6f)));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        for (int i = 0; i < 14; i++) {
            g.setColor(Color.getHSBColor(RANDOM.nextFloat(), 0.7f, 0.9f));
            int r = 12 + RANDOM.nextInt(40);
            g.fillOval(RANDOM.nextInt(WIDTH) - r / 2, RANDOM.nextInt(HEIGHT) - r / 2, r, r);
        }
        g.dispose();
        return img;
    }

    /** A square with a round knob on its right side, its left edge at x. */
    private static Shape pieceShape(int x, int y) {
        Area a = new Area(new Rectangle2D.Double(0, 0, PIECE - 10, PIECE));
        a.add(new Area(new Ellipse2D.Double(PIECE - 20, PIECE / 2.0 - 10, 20, 20)));
        return AffineTransform.getTranslateInstance(x, y).createTransformedShape(a);
    }

    private static String png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
