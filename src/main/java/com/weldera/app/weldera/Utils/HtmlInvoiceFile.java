/*
 * Builds printable HTML invoices as strings from values passed in by the caller. Each of the two
 * static builders first runs every argument through escapeHtml and then splices the escaped values
 * into a fixed template. The template carries a fixed seller header, a user information box, a
 * details section and a total. No state is kept between calls, and nothing is totalled or checked
 * here: prices and taxes arrive as ready-made strings and are printed exactly as given.
 */
package com.weldera.app.weldera.Utils;

import android.text.TextUtils;

/**
 * Stateless holder for the static builders; nothing here needs an instance.
 */
public class HtmlInvoiceFile {

    /**
     * Builds the service booking invoice. email is written twice, as the mailto target and as the
     * link text, and total_price is written twice, in the row's price cell and on the final total
     * line. A null argument stays null through escapeHtml, and string concatenation then prints
     * the word "null" in its place.
     */
    public static String HtmlContent(String order_id, String name, String phone, String email, String serviceName, String description, String bookingDate,
                                     String bookingTime, String address, String date, String total_price) {

        // Escaping happens before any concatenation and overwrites each parameter, so the template
        // below only ever sees encoded values. A name such as "Tom <b>" shows up as literal text
        // rather than bold markup, and a quote in email cannot end the href attribute early.
        order_id = escapeHtml(order_id);
        name = escapeHtml(name);
        phone = escapeHtml(phone);
        email = escapeHtml(email);
        serviceName = escapeHtml(serviceName);
        description = escapeHtml(description);
        bookingDate = escapeHtml(bookingDate);
        bookingTime = escapeHtml(bookingTime);
        address = escapeHtml(address);
        date = escapeHtml(date);
        total_price = escapeHtml(total_price);


        // Layout from top to bottom: an 80% wide bordered container, then a header table with the
        // order number and fixed seller contact details beside a logo. Next comes a fixed 125px
        // high user box showing name, mobile and a mailto link. Last is a two-column services
        // table, with Services at 70% and Total Price at 10%, whose single row holds the service
        // name, description, booked date and time, address and request date.
        String text = "<html>\n" +
                "<div style=\"margin-top:10px;text-align:justify;padding:10px;border-radius:5px;width:80%;border:solid 1px #ccc;margin:0 auto\">\n" +
                "     \n" +
                "<div style=\"font-size:12px;color:#333;margin:0px;padding:5px;font-family:Arial,Helvetica,sans-serif\">\n" +
                "    <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"4\" cellspacing=\"1\">\n" +
                "      <tbody><tr>\n" +
                "        <td align=\"left\"><p style=\"padding-top:2px;margin:0px;color:#333;line-height:18px\">Order No -  #" +order_id+
                "<strong> <br> Example Services</strong><br>\n" +
                "            12, Sample Building, Example Road, Sample City<br>\n" +
                "<br> Pin - 100001<br>\n" +
                "            <span style=\"padding-top:3px\">Email Us : <a href=\"mailto:info@services.example\" style=\"color:#000;font-weight:bold\" target=\"_blank\">info@services.example </a></span><br>\n" +
                "             Phone : (+91) 555-010-0000 </p>\n" +
                "          <br></td>\n" +
                "        <td align=\"right\" valign=\"middle\" style=\"padding-right:10px\">\n" +
                "          <img src=\"http://services.example/img/logoo.png\" alt=\"\" class=\"CToWUd\">\n" +
                "        </td>\n" +
                "      </tr>\n" +
                "    </tbody></table>\n" +
                "    <br>\n" +
                "  <div style=\"width:96%;border:1px solid #ccc;padding:15px;height:125px;overflow:hidden;float:none\">\n" +
                "      <div style=\"font:bold 16px/20px Arial,Helvetica,sans-serif;color:#333;border-bottom:1px solid #ccc;margin-bottom:10px\">User Information</div>\n" +
                "      <div style=\"margin-top:5px;font:normal 12px/20px Arial,Helvetica,sans-serif\"><b>"+name+"</b><br>\n" +
                "    Mobile :  "+phone+"<br>\n" +
                "Email : <a href=\"mailto:"+email+"\" target=\"_blank\">"+email+"</a></div>      \n" +
                "    </div>\n" +
                "    <div style=\"clear:both\"></div>\n" +
                "    <br>\n" +
                "  <div style=\"font:bold 22px/20px,Arial,Helvetica,sans-serif;color:#000;margin-top:10px\">Services Details</div>\n" +
                "    <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"4\" cellspacing=\"1\" style=\"margin-top:10px\">\n" +
                "      <tbody><tr style=\"font-size:13px;color:#fff;line-height:36px;background:#777777\">\n" +
                "        <td width=\"70%\" align=\"left\" colspan=\"1\"><strong>Services</strong></td>\n" +
                "        <td width=\"10%\" align=\"center\" style=\"width:10%\"><strong>Total Price</strong></td>\n" +
                "      </tr>\n" +
                "      <tr>\n" +
                "        <td width=\"60%\" align=\"left\" valign=\"top\" style=\"border-bottom:1px solid #ddd;padding-bottom:10px\"><p style=\"color:#333;font-size:13px;padding-top:5px;margin:0px;line-height:18px\">\n" +
                "         <strong style=\"font-size:16px\">"+serviceName+"</strong><br>Details -"+description+"<br>\n" +
                "          <span style=\"font-size:12px;display:block;padding-top:2px;font-family:Arial,Helvetica,sans-serif\">\n" +
                "<b>Service Booked For Date:</b> <span class=\"aBn\" data-term=\"goog_74108707\" tabindex=\"0\"><span class=\"aQJ\">"+bookingDate+"</span></span><br>\n" +
                "<b>Service Booked For Time:</b> <b><span class=\"aBn\" data-term=\"goog_74108708\" tabindex=\"0\"><span class=\"aQJ\">"+bookingTime+"</span></span></b><br>\n" +
                "</span></p>\n" +
                "<b>Address :</b> <b>"+address+"</b><p><br></p>\n" +
                "<b>Request Date</b> : "+date+"<br>\n" +
                "\n" +
                "    \n" +
                "</td>\n" +
                "<td align=\"center\" valign=\"top\" style=\"width:10%;border-bottom:1px solid #ddd;padding-bottom:10px\"><strong>INR " + total_price + "  </strong></td>\n"+
                "      </tr><tr><td><strong> Total Price INR "+total_price+" </strong>\n" +
                "      \n" +
                "     \n"+
                "      </td></tr></tbody></table> \n" +
                "        <p style=\"float:right;color:#333;font-size:13px;padding-top:5px;margin:0px;line-height:18px\">All booked services subject to confirmation. </p> \n" +
                "      </div>\n" +
                "     \n" +
                "    <p class=\"m_-8778229131618393787m_-8601375815958951244mt20 m_-8778229131618393787m_-8601375815958951244mb10\">&nbsp;</p><div class=\"yj6qo\"></div><div class=\"adL\">\n" +
                "  </div></div>\n" +
                "  </html>";

        // Returns one self-contained string that begins with <html>; no file is written here
        // despite the class name.
        return text;
    }
    /**
     * Builds the product order invoice with the same escape-then-splice approach but a different
     * template. Here email is plain text rather than a mailto link, total_price appears only once,
     * and the user box uses height:auto so long addresses grow the box instead of being cut off.
     */
    public static String groceryInvoice( String order_id,String name, String phone, String email, String bookingDate,
                                         String address, String productName, String productCgst, String productSgst,String productOriginalPrice,
                                         String total_price){

        // CGST, SGST and original price are escaped and shown as text only; the total is not
        // derived from them, so a caller must compute total_price itself and keep it consistent
        // with the listed figures.
        order_id = escapeHtml(order_id);
        name = escapeHtml(name);
        phone = escapeHtml(phone);
        email = escapeHtml(email);
        bookingDate = escapeHtml(bookingDate);
        address = escapeHtml(address);
        productName = escapeHtml(productName);
        productCgst = escapeHtml(productCgst);
        productSgst = escapeHtml(productSgst);
        productOriginalPrice = escapeHtml(productOriginalPrice);
        total_price = escapeHtml(total_price);

        // The template is wrapped in <body>. The product details sit in a single left-hand cell,
        // and a second row spans five columns to right-align the total line.
        String text = "<body>\n" +
                "\t<div style=\"text-align:justify;padding:10px;border-radius:5px;width: 80%;border:solid 1px #ccc;margin: 0 auto;\">\n" +
                "     \n" +
                "<div style=\"font-size:12px; color:#333; margin:0px; padding:5px; font-family:Arial, Helvetica, sans-serif; \">\n" +
                "    <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"4\" cellspacing=\"1\">\n" +
                "      <tbody><tr>\n" +
                "        <td align=\"left\"><p style=\"padding-top:2px; margin:0px; color:#333; line-height:18px;\"><strong>Invoice no - #" + order_id+
                " <br> Example Services</strong><br>\n" +
                "            12, Sample Building, Example Road, Sample City<br>\n" +
                "<br> Pin - 100001<br>\n"+
                "            <span style=\" padding-top:3px;\">Email Us : <a href=\"#\" style=\"color:#000; font-weight:bold;\">info@services.example </a></span><br>\n" +
                "             Phone : (+91) 555-010-0000 </p>\n" +
                "          <br></td>\n" +
                "        <td align=\"right\" valign=\"middle\" style=\"padding-right:10px;\">\n" +
                "        \t<img src=\"http://www.services.example/img/logoo.png\" alt=\"\" style=\"    width: 180px;   height: 80px;\">\n" +
                "        </td>\n" +
                "      </tr>\n" +
                "    </tbody></table>\n" +
                "    <br>\n" +
                "  <div style=\"width:96%; border:1px solid #CCC; padding:15px; height:auto; overflow:hidden; float:none;\">\n" +
                "      <div style=\"font:bold 16px/20px Arial, Helvetica, sans-serif; color:#333; border-bottom:1px solid #ccc; margin-bottom:0px\">User Information</div>\n" +
                "      <div style=\"margin-top:5px; font:normal 14px/20px Arial, Helvetica, sans-serif\">\n" +
                "          <b>"+ name+"</b><br>\n" +
                "          Mobile : "+ phone+"<br>\n" +
                "        Email : "+email+"" +
                "     </div>      \n" +
                "    </div>\n" +
                "    <div style=\"clear:both\"></div>\n" +
                "    <br>\n" +
                "  <div class=\"\" style=\"width:96%; border:1px solid #CCC; padding:15px; height:auto; overflow:hidden; float:none;\">\n" +
                "    <div style=\" font:bold 16px/20px Arial, Helvetica, sans-serif; color:#000; margin-top:5px;    border-bottom: 1px solid #ccc;\">Product Details</div>\n" +
                "    <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"4\" cellspacing=\"1\" style=\"margin-top:-10px;\">\n" +
                "      <tbody>\n" +
                "\t        <tr>\n" +
                "        <td width=\"60%\" align=\"left\" valign=\"top\" style=\"border-bottom:1px solid #ddd; padding-bottom:10px;\"><p style=\"color:#333; font-size:13px; padding-top:5px; margin:0px; line-height:18px\">\n" +
                "         \n" +
                "         <span style=\"font-size:12px; display:block; padding-top:2px; font-family: Arial, Helvetica, sans-serif\">\n" +
                "            <p style=\"font-size:14px;\"> \n" +
                "             <b>Booking Date</b> : "+bookingDate+"<br>\n" +
                "            \n" +
                "             <b>Address</b> :  "+address+"<br>\n" +
                "\n" +
                "             <b>Product Name</b> :   "+productName+"<br>\n" +
                "                    <b>Product CGST</b> :   "+productCgst+"<br>\n" +
                "             <b>Product SGST</b> :   "+productSgst+"<br>\n" +
                "          <b>Product Orginal Price</b> :   "+productOriginalPrice+"<br>\n" +
                "\n" +
                "             \n" +
                "             <!-- <b>Service Description</b> : <br> -->\n" +
                "\n" +
                "              <!-- <b>Charges Details</b> :  -->\n" +
                "          </p>\n" +
                "\n" +
                "        </span>\n" +
                "                \n" +
                "            </td>\n" +
                "          \n" +
                "      </tr>\n" +
                "           \n" +
                "      <tr>\n" +
                "\t  \n" +
                "      <td colspan=\"5\" align=\"right\" valign=\"top\" style=\"    border-bottom: 1px solid #ccc;    margin-bottom: 5px;    padding: 10px;\">Total Price<strong> INR  "+total_price+"</strong></td>\n" +
                "      </tr>\n" +
                "    </tbody></table> \n" +
                "  </div>\n" +
                "   \n" +
                "    <p style=\"float:right; color:#333; font-size:13px; padding-top:5px; margin:0px; line-height:18px\">All booked services subject to confirmation. </p> \n" +
                "</div>\n" +
                "      \n" +
                "\n" +
                "     <div class=\"\" style=\"width:96%; height:auto; overflow:hidden; float:none;\">\n" +
                "         \n" +
                "            \n" +
                "          \n" +
                "              <!-- <img src=\"upload/\" style=\"float: left; border-radius: 2px; border:1px solid #ccc; margin-bottom: 1px;\">\n" +
                "            -->\n" +
                "\n" +
                "              \n" +
                "      </div>\n" +
                "    <p class=\"mt20 mb10\">&nbsp;</p>\n" +
                "  </div>\n" +
                "</body>";

        // Returns the assembled markup; the commented-out HTML blocks inside the template have no
        // effect on rendering.
        return text;

    }

    /**
     * Null passes through unchanged rather than becoming an empty string. TextUtils.htmlEncode
     * replaces <, >, &, ' and " with entities, so "A & B" becomes "A &amp; B".
     */
    private static String escapeHtml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

}
