package com.lorralix.cctp;

public final class R {
    public static final class array {
        public static final int evisittimespinner=0x7f060000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int atul_logo=0x7f020000;
        public static final int colony_logo=0x7f020001;
        public static final int complaint=0x7f020002;
        public static final int history=0x7f020003;
        public static final int house=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int lock=0x7f020007;
        public static final int lock1=0x7f020008;
        public static final int logout=0x7f020009;
        public static final int new_complnt=0x7f02000a;
        public static final int profile_icon3=0x7f02000b;
        public static final int status=0x7f02000c;
        public static final int table_cell_bg=0x7f02000d;
        public static final int table_row_bg=0x7f02000e;
        public static final int table_row_last_bg=0x7f02000f;
        public static final int user=0x7f020010;
        public static final int user_profile_image_background=0x7f020011;
    }
    public static final class id {
        public static final int AbsoluteLayout1=0x7f090028;
        public static final int Previousbtn=0x7f09000f;
        public static final int action_settings=0x7f09003c;
        public static final int addb=0x7f090008;
        public static final int button1=0x7f090026;
        public static final int comments=0x7f090037;
        public static final int complntnospinner=0x7f09002f;
        public static final int delete=0x7f09003b;
        public static final int description=0x7f090006;
        public static final int ecno=0x7f090032;
        public static final int ecolonyspinner=0x7f090018;
        public static final int edesc=0x7f09000b;
        public static final int eemail=0x7f090016;
        public static final int eempidspinner=0x7f090012;
        public static final int efeedback=0x7f090036;
        public static final int elandline=0x7f09001f;
        public static final int emnumber=0x7f09001d;
        public static final int ename=0x7f090014;
        public static final int enumber=0x7f09001b;
        public static final int estatus=0x7f090034;
        public static final int esubtypespinner=0x7f09000a;
        public static final int etypespinner=0x7f090009;
        public static final int evisittimespinner=0x7f090021;
        public static final int historybtn=0x7f09002d;
        public static final int imageView1=0x7f09002a;
        public static final int linearLayout1=0x7f09002b;
        public static final int list=0x7f09000d;
        public static final int list1=0x7f09003a;
        public static final int login_title=0x7f090023;
        public static final int newcomplaintbtn=0x7f09002c;
        public static final int nextbtn=0x7f090022;
        public static final int pass=0x7f090025;
        public static final int progressBar1=0x7f090029;
        public static final int searchbtn=0x7f090030;
        public static final int status=0x7f090038;
        public static final int submit=0x7f090010;
        public static final int subtype=0x7f090005;
        public static final int tablelayout1=0x7f090001;
        public static final int tadd=0x7f090003;
        public static final int tcno=0x7f090031;
        public static final int tcolony=0x7f090017;
        public static final int tcomplntno=0x7f09002e;
        public static final int temail=0x7f090015;
        public static final int tempid=0x7f090011;
        public static final int tfeedback=0x7f090035;
        public static final int tinfo=0x7f090000;
        public static final int tlandline=0x7f09001e;
        public static final int tmnumber=0x7f09001c;
        public static final int tname=0x7f090013;
        public static final int tnumber=0x7f09001a;
        public static final int tr1=0x7f090002;
        public static final int tr2=0x7f090039;
        public static final int tr_item_1=0x7f090007;
        public static final int tr_item_2=0x7f09000c;
        public static final int tr_item_3=0x7f09000e;
        public static final int tstatus=0x7f090033;
        public static final int ttype=0x7f090019;
        public static final int tvisittime=0x7f090020;
        public static final int type=0x7f090004;
        public static final int uname=0x7f090024;
        public static final int user_profile_photo=0x7f090027;
    }
    public static final class layout {
        public static final int activity_complaint_details=0x7f030000;
        public static final int activity_employee_details=0x7f030001;
        public static final int activity_login=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_master=0x7f030004;
        public static final int activity_view_history=0x7f030005;
        public static final int complnt_details_textview=0x7f030006;
        public static final int list_textview=0x7f030007;
        public static final int progressbar=0x7f030008;
    }
    public static final class menu {
        public static final int complaint_details=0x7f080000;
        public static final int employee_details=0x7f080001;
        public static final int login=0x7f080002;
        public static final int main=0x7f080003;
        public static final int master=0x7f080004;
        public static final int view_history=0x7f080005;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int title_activity_complaint_details=0x7f050005;
        public static final int title_activity_entry=0x7f050004;
        public static final int title_activity_login=0x7f050003;
        public static final int title_activity_master=0x7f050006;
        public static final int title_activity_view_history=0x7f050007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
