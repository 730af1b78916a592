package com.dordania;

public final class R {

  private R() {}

  public static final class anim {
    public static final int rotate=2130772018;

    private anim() {}
  }

  public static final class animator {
    public static final int flipping=2130837509;

    private animator() {}
  }

  public static final class attr {
    public static final int civ_border_color=2130968819;

    public static final int civ_border_overlay=2130968820;

    public static final int civ_border_width=2130968821;

    public static final int civ_fill_color=2130968823;

    public static final int cursorColor=2130968984;

    public static final int cursorWidth=2130968986;

    public static final int fullscreenBackgroundColor=2130969199;

    public static final int fullscreenTextColor=2130969200;

    public static final int hideLineWhenFilled=2130969227;

    public static final int itemCount=2130969287;

    public static final int itemHeight=2130969290;

    public static final int itemRadius=2130969302;

    public static final int itemSpacing=2130969311;

    public static final int itemWidth=2130969320;

    public static final int lineColor=2130969415;

    public static final int lineWidth=2130969418;

    public static final int pinViewStyle=2130969646;

    public static final int viewType=2130970124;

    public static final int zoom_enabled=2130970154;

    private attr() {}
  }

  public static final class color {
    public static final int ash=2131099677;

    public static final int bg_color=2131099682;

    public static final int black=2131099683;

    public static final int cur_color1=2131099753;

    public static final int dark_blue=2131099754;

    public static final int divider=2131099797;

    public static final int fetch_bill=2131099800;

    public static final int gray=2131100044;

    public static final int green=2131100045;

    public static final int hint_col=2131100048;

    public static final int login_btn=2131100049;

    public static final int purple_200=2131101028;

    public static final int purple_500=2131101029;

    public static final int purple_700=2131101030;

    public static final int red=2131101374;

    public static final int register_btn=2131101375;

    public static final int resend=2131101376;

    public static final int sts_color=2131101383;

    public static final int teal_200=2131101390;

    public static final int teal_700=2131101391;

    public static final int text_color_1=2131101392;

    public static final int white=2131101395;

    public static final int yellow=2131101396;

    private color() {}
  }

  public static final class dimen {
    public static final int dimen_0dp=2131165347;

    public static final int dimen_100dp=2131165348;

    public static final int dimen_10dp=2131165349;

    public static final int dimen_10sp=2131165350;

    public static final int dimen_11sp=2131165351;

    public static final int dimen_120dp=2131165352;

    public static final int dimen_12sp=2131165353;

    public static final int dimen_130dp=2131165354;

    public static final int dimen_13sp=2131165355;

    public static final int dimen_14sp=2131165356;

    public static final int dimen_15dp=2131165357;

    public static final int dimen_15sp=2131165358;

    public static final int dimen_16sp=2131165360;

    public static final int dimen_17sp=2131165361;

    public static final int dimen_18sp=2131165362;

    public static final int dimen_19sp=2131165363;

    public static final int dimen_1dp=2131165364;

    public static final int dimen_20dp=2131165365;

    public static final int dimen_20sp=2131165366;

    public static final int dimen_250dp=2131165367;

    public static final int dimen_25dp=2131165368;

    public static final int dimen_25sp=2131165369;

    public static final int dimen_2dp=2131165370;

    public static final int dimen_30dp=2131165371;

    public static final int dimen_3dp=2131165373;

    public static final int dimen_40dp=2131165374;

    public static final int dimen_45dp=2131165375;

    public static final int dimen_50dp=2131165376;

    public static final int dimen_5dp=2131165377;

    public static final int dimen_60dp=2131165378;

    public static final int dimen_70dp=2131165379;

    public static final int dimen_75dp=2131165380;

    public static final int dimen_7dp=2131165381;

    public static final int dimen_7sp=2131165382;

    public static final int dimen_80dp=2131165383;

    public static final int dimen_8dp=2131165384;

    public static final int dimen_8sp=2131165385;

    public static final int dimen_90dp=2131165386;

    public static final int dimen_9sp=2131165387;

    public static final int pv_pin_view_cursor_width=2131166458;

    public static final int pv_pin_view_item_line_width=2131166459;

    public static final int pv_pin_view_item_size=2131166460;

    public static final int pv_pin_view_item_spacing=2131166461;

    private dimen() {}
  }

  public static final class drawable {
    public static final int active_cornor_round=2131230880;

    public static final int ad_units=2131230881;

    public static final int add=2131230882;

    public static final int add_button_round=2131230883;

    public static final int add_memner_icon=2131230884;

    public static final int add_money=2131230885;

    public static final int add_money_bg=2131230886;

    public static final int airpay=2131230887;

    public static final int apply_insurance=2131230889;

    public static final int area_select_bg=2131230890;

    public static final int arrow=2131230891;

    public static final int arrow_btn=2131230892;

    public static final int arrow_more=2131230893;

    public static final int attach_file=2131230894;

    public static final int attachment_image=2131230895;

    public static final int balance_bg=2131230901;

    public static final int banner=2131230903;

    public static final int banner1=2131230904;

    public static final int banner2=2131230905;

    public static final int bg_receiver=2131230909;

    public static final int bg_sender=2131230910;

    public static final int bhim=2131230911;

    public static final int box=2131230913;

    public static final int brodband=2131230914;

    public static final int browse_plan=2131230915;

    public static final int btn_back=2131230916;

    public static final int cable=2131230925;

    public static final int cal=2131230926;

    public static final int calendar=2131230927;

    public static final int call=2131230928;

    public static final int callback=2131230929;

    public static final int car_rent_icon=2131230931;

    public static final int card_view_bg=2131230932;

    public static final int cargrey=2131230933;

    public static final int ccavenue=2131230969;

    public static final int chane_addr_border=2131230970;

    public static final int chat_white=2131230971;

    public static final int clock=2131230973;

    public static final int coin=2131230974;

    public static final int color_1=2131230975;

    public static final int color_2=2131230976;

    public static final int color_3=2131230977;

    public static final int contact_list_corner=2131230998;

    public static final int contactbook=2131230999;

    public static final int contactus=2131231000;

    public static final int copy=2131231001;

    public static final int counter=2131231002;

    public static final int credit=2131231003;

    public static final int default_button=2131231006;

    public static final int document=2131231012;

    public static final int done=2131231013;

    public static final int dots=2131231014;

    public static final int down_arrow=2131231015;

    public static final int dth=2131231016;

    public static final int edit=2131231017;

    public static final int edittextoutline_round=2131231018;

    public static final int edittextoutline_round_color=2131231019;

    public static final int edittextoutline_round_ticket_book=2131231020;

    public static final int education=2131231021;

    public static final int electric=2131231022;

    public static final int failed=2131231025;

    public static final int fastag_icon=2131231026;

    public static final int fastag_registration=2131231027;

    public static final int flight=2131231028;

    public static final int food_delivery_icon=2131231029;

    public static final int food_dot=2131231030;

    public static final int gas=2131231031;

    public static final int globe=2131231032;

    public static final int googleplay=2131231037;

    public static final int gpay=2131231038;

    public static final int grocery=2131231040;

    public static final int home=2131231059;

    public static final int home_app_icon=2131231060;

    public static final int home_bg=2131231061;

    public static final int home_cornor_dark_blue=2131231062;

    public static final int home_cornor_round=2131231063;

    public static final int home_service_corner=2131231064;

    public static final int hotel_icon=2131231066;

    public static final int ic_launcher_background=2131231093;

    public static final int ic_launcher_foreground=2131231094;

    public static final int imagehint=2131231122;

    public static final int insurence_icon=2131231125;

    public static final int kyc=2131231127;

    public static final int landline=2131231132;

    public static final int loading_anim=2131231134;

    public static final int loan=2131231135;

    public static final int loan_icon=2131231136;

    public static final int location=2131231137;

    public static final int login_button_round=2131231139;

    public static final int logo=2131231140;

    public static final int logo_hor=2131231141;

    public static final int logo_hor_trns=2131231142;

    public static final int logo_launcher=2131231143;

    public static final int lpg_gas=2131231145;

    public static final int mail=2131231158;

    public static final int menu=2131231169;

    public static final int menu_background=2131231170;

    public static final int minus=2131231171;

    public static final int more_menu=2131231172;

    public static final int more_services=2131231173;

    public static final int municipality=2131231211;

    public static final int nav_bullet=2131231212;

    public static final int news_bg=2131231215;

    public static final int next=2131231216;

    public static final int notification=2131231218;

    public static final int otp_proceed=2131231238;

    public static final int outline_button_green=2131231239;

    public static final int outline_outstock=2131231240;

    public static final int pathology=2131231243;

    public static final int paytm=2131231244;

    public static final int payu=2131231245;

    public static final int pending=2131231502;

    public static final int phone=2131231503;

    public static final int phone_call=2131231504;

    public static final int phonepe=2131231505;

    public static final int plane=2131231523;

    public static final int postpaid=2131231524;

    public static final int power=2131231525;

    public static final int prepaid=2131231529;

    public static final int prepaid_new=2131231530;

    public static final int proceed_button=2131231531;

    public static final int proceed_button_2=2131231532;

    public static final int product_alert_corner_trans=2131231533;

    public static final int product_corner=2131231534;

    public static final int profile_user_icon=2131231535;

    public static final int qr=2131231536;

    public static final int qr_button_round=2131231537;

    public static final int qty_design=2131231538;

    public static final int rail=2131231545;

    public static final int raise_comp_sts=2131231546;

    public static final int raise_done_sts=2131231547;

    public static final int raise_ticket=2131231548;

    public static final int rc=2131231552;

    public static final int recharge_report=2131231553;

    public static final int red_bg_rounded_button=2131231557;

    public static final int red_round_bg=2131231558;

    public static final int refer=2131231559;

    public static final int refer_earn=2131231560;

    public static final int register_button_round=2131231561;

    public static final int register_button_round_1=2131231562;

    public static final int report_arrow=2131231563;

    public static final int round_corner_ash=2131231565;

    public static final int round_corner_button_cart_green=2131231566;

    public static final int round_corner_downline=2131231567;

    public static final int round_corner_white=2131231568;

    public static final int saperatorline=2131231569;

    public static final int satellite_dish=2131231570;

    public static final int search_icon=2131231574;

    public static final int selected_button=2131231575;

    public static final int send=2131231576;

    public static final int service_wallet=2131231577;

    public static final int share=2131231582;

    public static final int shopping_cart=2131231583;

    public static final int splash=2131231587;

    public static final int sponsor=2131231588;

    public static final int star=2131231589;

    public static final int status_bg=2131231590;

    public static final int support_icon=2131231591;

    public static final int team=2131231593;

    public static final int tour_icon=2131231597;

    public static final int tpin=2131231598;

    public static final int tranding=2131231599;

    public static final int transaction_history=2131231600;

    public static final int upi_bg_round=2131231604;

    public static final int upi_brnd=2131231605;

    public static final int upigateway=2131231607;

    public static final int user=2131231608;

    public static final int user_icon=2131231609;

    public static final int user_profile=2131231610;

    public static final int vehical=2131231612;

    public static final int version=2131231614;

    public static final int wallet=2131231616;

    public static final int wallet_bg=2131231617;

    public static final int wapp_icon=2131231618;

    public static final int water=2131231619;

    public static final int whatsapp=2131231620;

    public static final int white_bg_rounded_button=2131231621;

    public static final int white_round_bg=2131231622;

    private drawable() {}
  }

  public static final class font {
    public static final int poppins_black=2131296268;

    public static final int poppins_blackitalic=2131296269;

    public static final int poppins_bold=2131296270;

    public static final int poppins_bolditalic=2131296271;

    public static final int poppins_light=2131296272;

    public static final int poppins_lightitalic=2131296273;

    public static final int poppins_ltalic=2131296274;

    public static final int poppins_medium=2131296275;

    public static final int poppins_regular=2131296276;

    public static final int poppins_semibold=2131296277;

    public static final int poppins_semibolditalic=2131296278;

    public static final int poppins_thin=2131296279;

    public static final int poppins_thinitalic=2131296280;

    private font() {}
  }

  public static final class id {
    public static final int aadharno=2131427342;

    public static final int acc_no=2131427354;

    public static final int add=2131427415;

    public static final int add_member=2131427416;

    public static final int add_member_txt=2131427417;

    public static final int add_money=2131427418;

    public static final int addcart=2131427419;

    public static final int address=2131427420;

    public static final int advance=2131427425;

    public static final int airpay=2131427426;

    public static final int amount=2131427432;

    public static final int amount2=2131427433;

    public static final int amount_layout=2131427434;

    public static final int amount_proceed=2131427435;

    public static final int amt=2131427436;

    public static final int amt1_layout=2131427437;

    public static final int amt2_layout=2131427438;

    public static final int amt3_layout=2131427439;

    public static final int amt4_layout=2131427440;

    public static final int area=2131427447;

    public static final int arrow=2131427448;

    public static final int attach_file=2131427451;

    public static final int back=2131427480;

    public static final int bal=2131427482;

    public static final int balance=2131427483;

    public static final int balance2=2131427484;

    public static final int bank_name=2131427486;

    public static final int bhim=2131427500;

    public static final int billdate=2131427501;

    public static final int billlayout=2131427502;

    public static final int billnumber=2131427503;

    public static final int billpay_layout=2131427504;

    public static final int bilperiod=2131427505;

    public static final int blog=2131427508;

    public static final int branck_name=2131427518;

    public static final int btnAddItem=2131427526;

    public static final int btn_split_more=2131427551;

    public static final int buttonview=2131427558;

    public static final int call=2131427560;

    public static final int call_list=2131427562;

    public static final int callback=2131427563;

    public static final int camera=2131427564;

    public static final int car_service=2131427567;

    public static final int card_name_et=2131427569;

    public static final int cardview=2131427573;

    public static final int cart_layout=2131427575;

    public static final int cartcount=2131427576;

    public static final int cartlayout=2131427577;

    public static final int cartlist=2131427578;

    public static final int category=2131427579;

    public static final int cb=2131427580;

    public static final int ccavenue=2131427583;

    public static final int change_addr=2131427593;

    public static final int change_pin=2131427594;

    public static final int chatleft=2131427597;

    public static final int chatright=2131427598;

    public static final int checkBox=2131427599;

    public static final int chesis=2131427602;

    public static final int chng_pin=2131427605;

    public static final int clMain=2131427612;

    public static final int cod=2131427634;

    public static final int code=2131427635;

    public static final int coin=2131427636;

    public static final int comment=2131427639;

    public static final int commission_list=2131427640;

    public static final int confirm_create_pin=2131427643;

    public static final int confirm_pin=2131427644;

    public static final int contact_layout=2131427650;

    public static final int contactbook=2131427651;

    public static final int contactus=2131427652;

    public static final int container=2131427653;

    public static final int copy=2131427659;

    public static final int copyright=2131427660;

    public static final int crat_pin=2131427665;

    public static final int create_pin=2131427666;

    public static final int currency=2131427667;

    public static final int cust_info=2131427669;

    public static final int custname=2131427670;

    public static final int custom_note=2131427673;

    public static final int custom_note_layout=2131427674;

    public static final int datalist=2131427684;

    public static final int date=2131427685;

    public static final int date_filter_layout=2131427686;

    public static final int date_layout=2131427687;

    public static final int deftxt1=2131427694;

    public static final int desc=2131427697;

    public static final int detail=2131427703;

    public static final int details=2131427704;

    public static final int discount=2131427715;

    public static final int distance=2131427717;

    public static final int downline=2131427721;

    public static final int download=2131427722;

    public static final int download_invoice=2131427723;

    public static final int dueamount=2131427737;

    public static final int duedate=2131427738;

    public static final int edit=2131427745;

    public static final int edit_acc_lay=2131427746;

    public static final int edit_kyc_lay=2131427747;

    public static final int editacc=2131427751;

    public static final int email=2131427753;

    public static final int endloc=2131427765;

    public static final int etAmount=2131427771;

    public static final int etFurl=2131427781;

    public static final int etKey=2131427783;

    public static final int etMerchantName=2131427784;

    public static final int etPhone=2131427791;

    public static final int etReviewOrderKey=2131427797;

    public static final int etReviewOrderValue=2131427798;

    public static final int etSalt=2131427799;

    public static final int etSurePayCount=2131427801;

    public static final int etSurl=2131427802;

    public static final int etUserCredential=2131427804;

    public static final int et_aggregator_charges=2131427809;

    public static final int et_aggregator_charges_value=2131427810;

    public static final int et_api_version=2131427811;

    public static final int et_api_version_value=2131427812;

    public static final int et_billingAmount=2131427814;

    public static final int et_billingAmount_value=2131427815;

    public static final int et_billingCurrency=2131427816;

    public static final int et_billingCurrency_value=2131427817;

    public static final int et_billingCycle=2131427818;

    public static final int et_billingCycle_value=2131427819;

    public static final int et_billingInterval=2131427820;

    public static final int et_billingInterval_value=2131427821;

    public static final int et_billingLimit=2131427822;

    public static final int et_billingLimit_value=2131427823;

    public static final int et_billingRule=2131427824;

    public static final int et_billingRule_value=2131427825;

    public static final int et_child_key=2131427826;

    public static final int et_child_key_value=2131427827;

    public static final int et_custom_note=2131427828;

    public static final int et_custom_note_category=2131427829;

    public static final int et_custom_note_category_value=2131427830;

    public static final int et_custom_note_value=2131427831;

    public static final int et_paymentEndDate=2131427833;

    public static final int et_paymentEndDate_value=2131427834;

    public static final int et_paymentStartDate=2131427835;

    public static final int et_paymentStartDate_value=2131427836;

    public static final int et_remarks=2131427837;

    public static final int et_remarks_value=2131427838;

    public static final int et_si=2131427839;

    public static final int et_si_value=2131427840;

    public static final int et_split_payment=2131427841;

    public static final int et_split_payment_value=2131427842;

    public static final int et_sub_amt=2131427843;

    public static final int et_sub_amt_value=2131427844;

    public static final int fare=2131427855;

    public static final int fastag=2131427856;

    public static final int fastag_report=2131427857;

    public static final int fetch_bill=2131427860;

    public static final int fetch_bill_layout=2131427861;

    public static final int filter_search=2131427866;

    public static final int fogt_pin=2131427878;

    public static final int food_report=2131427880;

    public static final int forger_pin=2131427882;

    public static final int form=2131427883;

    public static final int from=2131427886;

    public static final int fromLocationTxt=2131427887;

    public static final int from_dt=2131427888;

    public static final int fromloc=2131427889;

    public static final int fund_req=2131427895;

    public static final int fund_req_txt=2131427896;

    public static final int fund_request_report=2131427897;

    public static final int gallery=2131427898;

    public static final int gpay=2131427909;

    public static final int grocery_report=2131427913;

    public static final int header1=2131427926;

    public static final int header2=2131427927;

    public static final int header3=2131427928;

    public static final int header4=2131427929;

    public static final int header5=2131427930;

    public static final int header_layout=2131427931;

    public static final int headerlayout=2131427933;

    public static final int home=2131427938;

    public static final int home_service=2131427940;

    public static final int homeimg=2131427941;

    public static final int hometxt=2131427942;

    public static final int hsn=2131427947;

    public static final int ifsc=2131427953;

    public static final int image=2131427956;

    public static final int image1=2131427957;

    public static final int image2=2131427958;

    public static final int imageSlider=2131427959;

    public static final int imageView=2131427960;

    public static final int imageView1=2131427961;

    public static final int imageclick1=2131427963;

    public static final int img1=2131427964;

    public static final int img2=2131427965;

    public static final int imgItem=2131427966;

    public static final int init=2131427975;

    public static final int ivDeleteOrderItem=2131427994;

    public static final int ivSliderFill=2131428025;

    public static final int kycupdate=2131428046;

    public static final int lay_paymeny_option=2131428050;

    public static final int layoutBody=2131428052;

    public static final int layoutMenu=2131428053;

    public static final int layout_si_details=2131428061;

    public static final int layoutoutstock=2131428063;

    public static final int leftimage=2131428069;

    public static final int leftmsg=2131428070;

    public static final int lefttime=2131428071;

    public static final int line=2131428079;

    public static final int list=2131428086;

    public static final int list3=2131428087;

    public static final int list4=2131428088;

    public static final int listlayout=2131428094;

    public static final int llSiDetails=2131428122;

    public static final int ll_split_payment_details=2131428137;

    public static final int ll_split_type=2131428138;

    public static final int login=2131428144;

    public static final int logo=2131428145;

    public static final int logout=2131428146;

    public static final int mail=2131428155;

    public static final int mail_list=2131428156;

    public static final int main_layout=2131428158;

    public static final int mainlayout=2131428159;

    public static final int map=2131428161;

    public static final int map_address=2131428162;

    public static final int maplay=2131428163;

    public static final int meimage=2131428191;

    public static final int memberImg=2131428192;

    public static final int member_list=2131428193;

    public static final int menu=2131428194;

    public static final int message=2131428195;

    public static final int minus=2131428198;

    public static final int mobile=2131428199;

    public static final int mobileno=2131428201;

    public static final int mobilenumber=2131428202;

    public static final int month_rec=2131428208;

    public static final int more=2131428210;

    public static final int msg=2131428213;

    public static final int msglayout=2131428214;

    public static final int my_retailer=2131428238;

    public static final int myqr=2131428239;

    public static final int name=2131428240;

    public static final int new_create_pin=2131428256;

    public static final int new_pin=2131428257;

    public static final int news_layout=2131428258;

    public static final int next=2131428259;

    public static final int no=2131428262;

    public static final int no_record_layout=2131428266;

    public static final int none=2131428268;

    public static final int note_layout=2131428271;

    public static final int notification=2131428272;

    public static final int notificationcount=2131428276;

    public static final int number=2131428277;

    public static final int nxt_rec=2131428278;

    public static final int old_pin=2131428286;

    public static final int online=2131428291;

    public static final int online_lay=2131428292;

    public static final int online_txt=2131428293;

    public static final int operator=2131428319;

    public static final int operatorsearch=2131428320;

    public static final int opimg=2131428321;

    public static final int orderid=2131428322;

    public static final int other_layout=2131428323;

    public static final int otp=2131428325;

    public static final int pager=2131428340;

    public static final int path_test=2131428349;

    public static final int pay_mode=2131428352;

    public static final int pay_now_button=2131428353;

    public static final int payment_webview=2131428355;

    public static final int paytm=2131428356;

    public static final int payu=2131428357;

    public static final int person=2131428375;

    public static final int pg_layout=2131428376;

    public static final int phone_call=2131428378;

    public static final int phonepe=2131428381;

    public static final int pincode=2131428386;

    public static final int placeLocation=2131428387;

    public static final int plan=2131428465;

    public static final int plan_name=2131428466;

    public static final int plantxt=2131428467;

    public static final int plus=2131428468;

    public static final int power=2131428474;

    public static final int price=2131428477;

    public static final int price_layout=2131428478;

    public static final int pricelist=2131428479;

    public static final int pricetitle=2131428480;

    public static final int privacy=2131428481;

    public static final int proceed=2131428482;

    public static final int proceed2=2131428483;

    public static final int proceed_create=2131428484;

    public static final int profile=2131428485;

    public static final int profilec=2131428487;

    public static final int profileimage1=2131428488;

    public static final int qr=2131428493;

    public static final int qty=2131428494;

    public static final int qtyview=2131428495;

    public static final int rLayout1=2131428496;

    public static final int radio=2131428498;

    public static final int radioBtnProduction=2131428499;

    public static final int radioBtnTest=2131428500;

    public static final int radioGrp=2131428501;

    public static final int radioGrpEnv=2131428502;

    public static final int radio_grp=2131428503;

    public static final int raise_complaint=2131428504;

    public static final int raise_ticket=2131428505;

    public static final int raise_ticket_report=2131428506;

    public static final int raisecomp=2131428507;

    public static final int range=2131428508;

    public static final int rate_app=2131428509;

    public static final int rec_income=2131428526;

    public static final int rech_rept=2131428527;

    public static final int recharge_layout=2131428528;

    public static final int recharge_report=2131428529;

    public static final int rectangle=2131428531;

    public static final int refer=2131428533;

    public static final int refer_app=2131428534;

    public static final int refer_list=2131428535;

    public static final int refer_rec_income=2131428536;

    public static final int refer_rec_list=2131428537;

    public static final int refer_rech_list=2131428538;

    public static final int refund=2131428539;

    public static final int register=2131428540;

    public static final int register1=2131428541;

    public static final int relatedlayout=2131428542;

    public static final int reotp=2131428546;

    public static final int reply=2131428547;

    public static final int report=2131428548;

    public static final int reqmsg=2131428558;

    public static final int request=2131428559;

    public static final int resend=2131428560;

    public static final int respmsg=2131428562;

    public static final int restaurent=2131428563;

    public static final int rightimage=2131428586;

    public static final int rightmsg=2131428587;

    public static final int righttime=2131428588;

    public static final int rlReviewOrder=2131428641;

    public static final int rl_si_header=2131428669;

    public static final int rl_split_payment_header=2131428670;

    public static final int rmk=2131428673;

    public static final int rootView=2131428674;

    public static final int root_layout=2131428675;

    public static final int root_view=2131428676;

    public static final int rvReviewOrder=2131428682;

    public static final int scanner_view=2131428696;

    public static final int searchFullText=2131428709;

    public static final int select_layout=2131428725;

    public static final int self_code=2131428729;

    public static final int self_rec_income=2131428730;

    public static final int send=2131428731;

    public static final int service_icon=2131428732;

    public static final int service_list=2131428733;

    public static final int service_list2=2131428734;

    public static final int service_list3=2131428735;

    public static final int service_list4=2131428736;

    public static final int service_name=2131428737;

    public static final int service_report=2131428738;

    public static final int service_sub_report_layout=2131428739;

    public static final int setloc=2131428740;

    public static final int share=2131428742;

    public static final int share_refer=2131428743;

    public static final int shippingaddress=2131428746;

    public static final int shopname=2131428747;

    public static final int sp_free_trial=2131428766;

    public static final int sp_free_trial_text=2131428767;

    public static final int sponsor=2131428772;

    public static final int sponsor_code=2131428773;

    public static final int stats=2131428790;

    public static final int status=2131428791;

    public static final int sts=2131428799;

    public static final int sts_layout=2131428800;

    public static final int subject=2131428801;

    public static final int submit=2131428803;

    public static final int submittxt=2131428805;

    public static final int sucess_recharege=2131428806;

    public static final int summery_layout=2131428808;

    public static final int support=2131428809;

    public static final int supportimage=2131428811;

    public static final int switchAutoApprove=2131428814;

    public static final int switchAutoSelectOtp=2131428815;

    public static final int switchDiableCBDialog=2131428816;

    public static final int switchDiableUiDialog=2131428817;

    public static final int switchEnableReviewOrder=2131428819;

    public static final int switchHideCbToolBar=2131428820;

    public static final int switchShowGooglePay=2131428823;

    public static final int switchShowPaytm=2131428824;

    public static final int switchShowPhonePe=2131428825;

    public static final int switch_si_on_off=2131428826;

    public static final int switch_split_payment=2131428827;

    public static final int tabLayout=2131428833;

    public static final int tdate=2131428853;

    public static final int terms=2131428854;

    public static final int tests=2131428857;

    public static final int tid=2131428885;

    public static final int tilAmount=2131428886;

    public static final int tilFurl=2131428887;

    public static final int tilKey=2131428888;

    public static final int tilMerchantName=2131428889;

    public static final int tilPhone=2131428890;

    public static final int tilSalt=2131428891;

    public static final int tilSurePayCount=2131428892;

    public static final int tilSurl=2131428893;

    public static final int tilUserCredential=2131428894;

    public static final int time=2131428895;

    public static final int title=2131428896;

    public static final int title1=2131428897;

    public static final int to=2131428900;

    public static final int toLocationTxt=2131428901;

    public static final int to_dt=2131428902;

    public static final int tpin=2131428911;

    public static final int tpin_txt=2131428912;

    public static final int tranding=2131428915;

    public static final int transaction_recipt_upload=2131428917;

    public static final int transaction_recipt_upload_txt=2131428918;

    public static final int transaction_refno=2131428919;

    public static final int transaction_refno_layout=2131428920;

    public static final int transfer=2131428921;

    public static final int transfer_main=2131428922;

    public static final int travel_report=2131428936;

    public static final int tvTimer=2131429123;

    public static final int tv_pay_via_si=2131429188;

    public static final int tv_split_payment=2131429195;

    public static final int txt=2131429205;

    public static final int type=2131429206;

    public static final int type_pack=2131429208;

    public static final int update=2131429216;

    public static final int upigateway=2131429219;

    public static final int upload=2131429220;

    public static final int user=2131429222;

    public static final int userImg=2131429223;

    public static final int user_layout=2131429224;

    public static final int username=2131429228;

    public static final int usernumber=2131429229;

    public static final int usertype=2131429230;

    public static final int validity=2131429232;

    public static final int varient=2131429233;

    public static final int vehical=2131429234;

    public static final int verify=2131429235;

    public static final int version=2131429236;

    public static final int vid=2131429240;

    public static final int viewPager=2131429252;

    public static final int vpSlider=2131429276;

    public static final int wallet=2131429278;

    public static final int wallet1_rept=2131429279;

    public static final int wallet1_txt=2131429280;

    public static final int wallet2_rept=2131429281;

    public static final int wallet2_txt=2131429282;

    public static final int wallet_earn=2131429283;

    public static final int wallet_stmt=2131429284;

    public static final int wapp=2131429285;

    public static final int wapp_list=2131429286;

    public static final int website=2131429288;

    public static final int webview=2131429291;

    public static final int yes=2131429306;

    private id() {}
  }

  public static final class layout {
    public static final int activity_account=2131623967;

    public static final int activity_add_address=2131623968;

    public static final int activity_add_member=2131623969;

    public static final int activity_add_wallet=2131623970;

    public static final int activity_area_selector=2131623971;

    public static final int activity_bbps_screen1=2131623972;

    public static final int activity_car_booking=2131623973;

    public static final int activity_car_selector=2131623974;

    public static final int activity_change_tpin=2131623975;

    public static final int activity_chat=2131623976;

    public static final int activity_commissionlist=2131623978;

    public static final int activity_contact_us=2131623979;

    public static final int activity_downline_list=2131623980;

    public static final int activity_dth_screen1=2131623981;

    public static final int activity_edit_account=2131623982;

    public static final int activity_food_cart=2131623983;

    public static final int activity_food_items=2131623984;

    public static final int activity_food_items_report=2131623985;

    public static final int activity_food_order=2131623986;

    public static final int activity_food_order_report_list=2131623987;

    public static final int activity_googleplay=2131623988;

    public static final int activity_grocery_order_detail=2131623989;

    public static final int activity_grocery_product_details=2131623990;

    public static final int activity_grocery_subcat_products=2131623991;

    public static final int activity_home=2131623992;

    public static final int activity_kyc=2131623996;

    public static final int activity_login=2131623997;

    public static final int activity_main=2131623998;

    public static final int activity_maps=2131623999;

    public static final int activity_new_fastag=2131624000;

    public static final int activity_notification=2131624002;

    public static final int activity_notification_details=2131624003;

    public static final int activity_operator_list=2131624004;

    public static final int activity_other_service_form=2131624005;

    public static final int activity_otp=2131624006;

    public static final int activity_path_category=2131624007;

    public static final int activity_path_test_booking=2131624008;

    public static final int activity_path_test_detail=2131624009;

    public static final int activity_payupg=2131624012;

    public static final int activity_pg_selector=2131624013;

    public static final int activity_plan=2131624014;

    public static final int activity_plan_old_formet=2131624015;

    public static final int activity_qrcode=2131624016;

    public static final int activity_raise_ticket=2131624017;

    public static final int activity_recharge_confirm=2131624018;

    public static final int activity_recharge_report=2131624019;

    public static final int activity_recharge_screen1=2131624020;

    public static final int activity_recharge_screen_old_formet=2131624021;

    public static final int activity_refer=2131624022;

    public static final int activity_register=2131624023;

    public static final int activity_report_list=2131624024;

    public static final int activity_scanner=2131624025;

    public static final int activity_service=2131624026;

    public static final int activity_service_type_booking=2131624027;

    public static final int activity_services_report=2131624028;

    public static final int activity_tab_layout=2131624029;

    public static final int activity_ticket_booking=2131624031;

    public static final int activity_transaction_recipt=2131624032;

    public static final int activity_transfer_wallet=2131624033;

    public static final int activity_travel_report=2131624034;

    public static final int activity_upi_gateway=2131624035;

    public static final int activity_verify_tpin=2131624036;

    public static final int activity_wallet=2131624037;

    public static final int activity_web=2131624038;

    public static final int bill_list=2131624052;

    public static final int callback_request_dialog=2131624064;

    public static final int car_book_dialog=2131624065;

    public static final int car_report_list=2131624066;

    public static final int cars_list=2131624068;

    public static final int commission_list=2131624084;

    public static final int confirmation_dialog=2131624085;

    public static final int contact_view=2131624087;

    public static final int custom_dialog_progress=2131624089;

    public static final int custom_note=2131624091;

    public static final int dispute_dialog=2131624111;

    public static final int downline_list=2131624112;

    public static final int food_category_list=2131624116;

    public static final int food_item_list=2131624117;

    public static final int food_item_report_list=2131624118;

    public static final int food_item_review_list=2131624119;

    public static final int food_report_view=2131624120;

    public static final int fund_report_view=2131624134;

    public static final int fund_transfer_dialog=2131624135;

    public static final int grocery_item_review_list=2131624141;

    public static final int grocery_report_view=2131624142;

    public static final int grocery_sub_category_list=2131624143;

    public static final int home_report_list=2131624144;

    public static final int kyc_dialog=2131624149;

    public static final int layout_item_places=2131624171;

    public static final int layout_si_details=2131624194;

    public static final int layout_split_payment_details=2131624198;

    public static final int logout_dialog=2131624206;

    public static final int menu=2131624228;

    public static final int new_fastag_report_view=2131624262;

    public static final int notification_list=2131624266;

    public static final int operator_view=2131624285;

    public static final int operator_view_spinner=2131624286;

    public static final int otp_dialog=2131624291;

    public static final int path_category_list=2131624294;

    public static final int plan_detail_list=2131624353;

    public static final int pricelist=2131624354;

    public static final int productlist=2131624355;

    public static final int productlist2=2131624356;

    public static final int recharge_report_view=2131624359;

    public static final int review_order_row_layout=2131624360;

    public static final int row_chat=2131624362;

    public static final int row_chat_left=2131624363;

    public static final int row_chat_right=2131624364;

    public static final int service_layout=2131624371;

    public static final int service_report_view=2131624372;

    public static final int service_type_list=2131624373;

    public static final int slider_item=2131624376;

    public static final int spinner_row_white=2131624377;

    public static final int support_dialog=2131624378;

    public static final int support_view=2131624380;

    public static final int ticket_reply_dialog=2131624381;

    public static final int ticket_report_view=2131624382;

    public static final int travel_report_view=2131624384;

    public static final int upi_dialog=2131624385;

    public static final int varient_dialog=2131624389;

    public static final int varientlist=2131624390;

    public static final int view_spinner=2131624391;

    public static final int wallet_report_view=2131624392;

    private layout() {}
  }

  public static final class menu {
    public static final int header_menu=2131755009;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=2131820544;

    public static final int ic_launcher_round=2131820545;

    public static final int logo=2131820546;

    private mipmap() {}
  }

  public static final class string {
    public static final int aadharno=2132017157;

    public static final int aadharno_error=2132017158;

    public static final int acc_no=2132017189;

    public static final int accno_error=2132017190;

    public static final int account_dept=2132017191;

    public static final int active=2132017194;

    public static final int add=2132017195;

    public static final int add_address=2132017196;

    public static final int add_bank=2132017197;

    public static final int add_money=2132017198;

    public static final int add_wallet=2132017199;

    public static final int addcart=2132017200;

    public static final int address=2132017201;

    public static final int address_error=2132017202;

    public static final int address_hint=2132017203;

    public static final int admin_fee=2132017204;

    public static final int advance=2132017205;

    public static final int advance_charge=2132017206;

    public static final int airpay=2132017207;

    public static final int all=2132017208;

    public static final int all_reports=2132017209;

    public static final int amount=2132017210;

    public static final int amount_desc_1=2132017211;

    public static final int amount_error=2132017212;

    public static final int amount_error_pg=2132017213;

    public static final int apartment=2132017217;

    public static final int apartment_icon=2132017218;

    public static final int apk_download_title=2132017219;

    public static final int app_name=2132017220;

    public static final int app_version=2132017221;

    public static final int apply_fastag=2132017223;

    public static final int attachment_hint=2132017224;

    public static final int attention=2132017225;

    public static final int auto=2132017226;

    public static final int auto_report=2132017227;

    public static final int autoincome=2132017231;

    public static final int autopool=2132017232;

    public static final int autopool_icon=2132017233;

    public static final int bal=2132017235;

    public static final int balance=2132017236;

    public static final int bank_details=2132017237;

    public static final int bank_name=2132017238;

    public static final int bank_sts_desc_1=2132017239;

    public static final int bank_sts_desc_2=2132017240;

    public static final int bank_sts_desc_3=2132017241;

    public static final int bankname_error=2132017242;

    public static final int bill_payment=2132017244;

    public static final int bill_payment_service=2132017245;

    public static final int billdate=2132017246;

    public static final int billdetails=2132017247;

    public static final int billnumber=2132017248;

    public static final int bilperiod=2132017249;

    public static final int book=2132017250;

    public static final int book_car=2132017251;

    public static final int booking=2132017252;

    public static final int booking_date_error=2132017253;

    public static final int both_pin_not_match=2132017254;

    public static final int branch_name=2132017260;

    public static final int brodband=2132017261;

    public static final int brodband_icon=2132017262;

    public static final int browse_plan=2132017263;

    public static final int cable=2132017264;

    public static final int cable_icon=2132017265;

    public static final int call=2132017266;

    public static final int call_us=2132017274;

    public static final int callback_request=2132017275;

    public static final int cancel=2132017276;

    public static final int cancelled=2132017277;

    public static final int car_rent_icon=2132017278;

    public static final int car_service=2132017279;

    public static final int car_type=2132017280;

    public static final int cart_error=2132017282;

    public static final int cashback=2132017283;

    public static final int category=2132017284;

    public static final int cb_wallet=2132017420;

    public static final int ccavenue=2132017423;

    public static final int change_pin=2132017427;

    public static final int change_tpin=2132017428;

    public static final int chat=2132017432;

    public static final int check_internet=2132017433;

    public static final int checkout=2132017434;

    public static final int chesis_hint=2132017435;

    public static final int choose_photo=2132017436;

    public static final int click_here=2132017438;

    public static final int clickhere=2132017439;

    public static final int cod=2132017442;

    public static final int code_copy=2132017443;

    public static final int coming_soon=2132017444;

    public static final int commission=2132017445;

    public static final int commission_list=2132017446;

    public static final int commission_note=2132017447;

    public static final int comp_already_raised=2132017466;

    public static final int comp_resolved=2132017467;

    public static final int complain_sts=2132017468;

    public static final int complaint_detail_error=2132017469;

    public static final int complaint_report=2132017470;

    public static final int confirm_pin=2132017471;

    public static final int confirmation=2132017472;

    public static final int contact_person_email=2132017474;

    public static final int contact_person_mobile=2132017475;

    public static final int contact_person_mobile_error=2132017476;

    public static final int contact_person_name=2132017477;

    public static final int contact_person_name_error=2132017478;

    public static final int contacts=2132017479;

    public static final int contactus=2132017480;

    public static final int country=2132017483;

    public static final int create_pin=2132017485;

    public static final int credit_card=2132017487;

    public static final int credit_icon=2132017490;

    public static final int currency=2132017491;

    public static final int currency_name=2132017492;

    public static final int cust_info=2132017495;

    public static final int custname=2132017496;

    public static final int daily_salary_income=2132017498;

    public static final int date=2132017499;

    public static final int date_error=2132017500;

    public static final int delivered=2132017502;

    public static final int delivery_address=2132017503;

    public static final int delivery_address_error=2132017504;

    public static final int desc=2132017505;

    public static final int direct=2132017508;

    public static final int direct_icon=2132017509;

    public static final int direct_unit=2132017510;

    public static final int dispute_desc_1=2132017511;

    public static final int distance=2132017512;

    public static final int distributor=2132017513;

    public static final int downline_list=2132017517;

    public static final int download=2132017518;

    public static final int download_complete=2132017519;

    public static final int download_error=2132017520;

    public static final int download_invoice=2132017521;

    public static final int drop_loc=2132017522;

    public static final int dth=2132017523;

    public static final int dth_icon=2132017524;

    public static final int dth_number_error=2132017525;

    public static final int dth_tag=2132017526;

    public static final int dueamount=2132017527;

    public static final int duedate=2132017528;

    public static final int edit=2132017529;

    public static final int edit_account=2132017530;

    public static final int edit_details=2132017531;

    public static final int education=2132017532;

    public static final int education_icon=2132017533;

    public static final int electric_icon=2132017535;

    public static final int electricity=2132017536;

    public static final int email=2132017537;

    public static final int email_error=2132017538;

    public static final int email_hint=2132017539;

    public static final int emails=2132017540;

    public static final int endloc=2132017542;

    public static final int endloc_error=2132017543;

    public static final int enquiry=2132017544;

    public static final int entairtenment=2132017545;

    public static final int entairtenment_icon=2132017546;

    public static final int enter_amount=2132017547;

    public static final int enter_amount_dth=2132017548;

    public static final int error_download=2132017555;

    public static final int ewallet=2132017560;

    public static final int fare=2132017568;

    public static final int fastag=2132017569;

    public static final int fastag_icon=2132017570;

    public static final int fetch_bill=2132017572;

    public static final int file_attached=2132017573;

    public static final int flight=2132017574;

    public static final int flight_enquiry=2132017575;

    public static final int flight_icon=2132017576;

    public static final int fogt_pin_desc=2132017577;

    public static final int food_delivery_icon=2132017578;

    public static final int food_report=2132017579;

    public static final int forget_pin=2132017580;

    public static final int from_dt=2132017582;

    public static final int from_loc_error=2132017583;

    public static final int from_point=2132017584;

    public static final int fromloc=2132017585;

    public static final int fromloc_error=2132017586;

    public static final int fund_req=2132017593;

    public static final int fund_request_report=2132017594;

    public static final int fund_transfer=2132017595;

    public static final int gas=2132017596;

    public static final int gas_icon=2132017597;

    public static final int gcm_defaultSenderId=2132017599;

    public static final int google_api_key=2132017600;

    public static final int google_app_id=2132017601;

    public static final int google_crash_reporting_api_key=2132017602;

    public static final int google_direction_api=2132017603;

    public static final int google_storage_bucket=2132017607;

    public static final int googleplay=2132017608;

    public static final int googleplay_icon=2132017609;

    public static final int googleplay_recharge=2132017610;

    public static final int googleplay_tag=2132017611;

    public static final int grocery=2132017612;

    public static final int grocery_add_failed=2132017613;

    public static final int grocery_add_sucess=2132017614;

    public static final int grocery_report=2132017615;

    public static final int grocery_tag=2132017616;

    public static final int holder_name=2132017623;

    public static final int home=2132017624;

    public static final int home_app_icon=2132017625;

    public static final int home_app_service=2132017626;

    public static final int home_app_service_tag=2132017627;

    public static final int home_service=2132017628;

    public static final int hotel_booking=2132017629;

    public static final int hotel_booking_tag=2132017630;

    public static final int hotel_icon=2132017631;

    public static final int housing_society=2132017632;

    public static final int housing_society_icon=2132017633;

    public static final int hsn=2132017634;

    public static final int ifsc=2132017636;

    public static final int ifsc_code=2132017637;

    public static final int ifscode_error=2132017638;

    public static final int inactive=2132017639;

    public static final int income=2132017640;

    public static final int income_wallet=2132017641;

    public static final int insufficient_error=2132017643;

    public static final int insurence=2132017644;

    public static final int insurence_icon=2132017645;

    public static final int invaild_user_pass=2132017647;

    public static final int jorney_date=2132017650;

    public static final int journeydate_error=2132017651;

    public static final int kyc_error=2132017652;

    public static final int landline=2132017653;

    public static final int landline_icon=2132017654;

    public static final int landline_number=2132017655;

    public static final int level=2132017656;

    public static final int level10=2132017657;

    public static final int level2=2132017658;

    public static final int level3=2132017659;

    public static final int level4=2132017660;

    public static final int level5=2132017661;

    public static final int level6=2132017662;

    public static final int level7=2132017663;

    public static final int level8=2132017664;

    public static final int level9=2132017665;

    public static final int level_unit=2132017666;

    public static final int loan=2132017669;

    public static final int loan_application=2132017670;

    public static final int loan_application_tag=2132017671;

    public static final int loan_icon=2132017672;

    public static final int login=2132017673;

    public static final int login_desc_1=2132017674;

    public static final int login_txt=2132017676;

    public static final int logout=2132017677;

    public static final int logout_msg=2132017678;

    public static final int lpg_gas=2132017679;

    public static final int lpg_gas_icon=2132017680;

    public static final int maintainance_mode=2132017698;

    public static final int map_addr_desc=2132017699;

    public static final int master=2132017700;

    public static final int member=2132017723;

    public static final int member_code=2132017724;

    public static final int member_code_error=2132017725;

    public static final int member_detail=2132017726;

    public static final int member_mobile_no=2132017727;

    public static final int member_number_error=2132017728;

    public static final int message=2132017729;

    public static final int message_any=2132017730;

    public static final int message_error=2132017731;

    public static final int mobile=2132017732;

    public static final int mobile_hint=2132017733;

    public static final int mobileno_error=2132017734;

    public static final int mobilenumber_error=2132017735;

    public static final int month_rec=2132017736;

    public static final int more=2132017737;

    public static final int more_icon=2132017738;

    public static final int msg_error=2132017742;

    public static final int msg_hint=2132017743;

    public static final int municipality=2132017810;

    public static final int municipality_icon=2132017811;

    public static final int mwallet=2132017812;

    public static final int mwallet_balance_error=2132017813;

    public static final int my_account=2132017814;

    public static final int my_cart=2132017815;

    public static final int my_retailer=2132017816;

    public static final int my_unit=2132017817;

    public static final int my_wallet=2132017818;

    public static final int myqr=2132017819;

    public static final int mywallet=2132017820;

    public static final int name=2132017822;

    public static final int name_error=2132017823;

    public static final int name_hint=2132017824;

    public static final int nav_bullet=2132017825;

    public static final int new_car_booking=2132017828;

    public static final int new_car_booking_tag=2132017829;

    public static final int new_fastag_register=2132017830;

    public static final int new_fastag_report=2132017831;

    public static final int new_food_delivery=2132017832;

    public static final int new_food_delivery_tag=2132017833;

    public static final int new_insurence_register=2132017834;

    public static final int new_insurence_register_tag=2132017835;

    public static final int new_pin=2132017836;

    public static final int news=2132017837;

    public static final int next=2132017838;

    public static final int no=2132017839;

    public static final int no_record=2132017840;

    public static final int no_service_provider=2132017841;

    public static final int no_subscription=2132017842;

    public static final int notes=2132017843;

    public static final int notification=2132017844;

    public static final int number=2132017845;

    public static final int nxt_rec=2132017847;

    public static final int online=2132017848;

    public static final int oops=2132017849;

    public static final int operator=2132017850;

    public static final int order_id=2132017853;

    public static final int orders=2132017856;

    public static final int other=2132017857;

    public static final int other_service=2132017858;

    public static final int otp=2132017859;

    public static final int otp_desc_1=2132017860;

    public static final int otp_desc_2=2132017861;

    public static final int otp_error=2132017862;

    public static final int otp_hint=2132017863;

    public static final int out_delivery=2132017865;

    public static final int package_already_active=2132017866;

    public static final int package_commission=2132017867;

    public static final int package_error=2132017868;

    public static final int pan=2132017869;

    public static final int pan_error=2132017870;

    public static final int pan_hint=2132017871;

    public static final int passive=2132017872;

    public static final int passive_icon=2132017873;

    public static final int passive_income=2132017874;

    public static final int path_test=2132017880;

    public static final int pathology=2132017881;

    public static final int pathology_icon=2132017882;

    public static final int pay_mode=2132017888;

    public static final int payable_amt=2132017895;

    public static final int payment_methods=2132017896;

    public static final int paymode_error=2132017899;

    public static final int payout=2132017900;

    public static final int payout_report=2132017901;

    public static final int payout_report_icon=2132017902;

    public static final int payu=2132017903;

    public static final int pending=2132018369;

    public static final int permission_error=2132018370;

    public static final int person_counte=2132018371;

    public static final int person_error=2132018372;

    public static final int pessangers=2132018373;

    public static final int pg_not_enable=2132018374;

    public static final int phone=2132018375;

    public static final int phone_error=2132018376;

    public static final int phone_hint=2132018377;

    public static final int pickup_loc=2132018378;

    public static final int pincode=2132018379;

    public static final int pincode_error=2132018380;

    public static final int piped_gas=2132018381;

    public static final int place_order=2132018486;

    public static final int plan_name=2132018513;

    public static final int postpaid=2132018519;

    public static final int postpaid_icon=2132018520;

    public static final int prepaid=2132018521;

    public static final int prepaid_icon=2132018522;

    public static final int prepaid_number=2132018523;

    public static final int previous_pin=2132018524;

    public static final int price_details=2132018525;

    public static final int privacy=2132018526;

    public static final int proceed=2132018527;

    public static final int proceed_pay=2132018528;

    public static final int products=2132018531;

    public static final int profile=2132018532;

    public static final int project_id=2132018533;

    public static final int quentity=2132018534;

    public static final int rail=2132018535;

    public static final int rail_enquiry=2132018536;

    public static final int rail_icon=2132018537;

    public static final int raise_complaint=2132018538;

    public static final int raise_complaint_report=2132018539;

    public static final int raise_dispute=2132018540;

    public static final int raise_ticket=2132018541;

    public static final int raise_ticket_report=2132018542;

    public static final int rate_app=2132018543;

    public static final int rec_income=2132018546;

    public static final int rec_income_icon=2132018547;

    public static final int rec_report=2132018548;

    public static final int rec_report_icon=2132018549;

    public static final int recharge=2132018550;

    public static final int recharge_and=2132018551;

    public static final int recharge_and_bill_payment=2132018552;

    public static final int recharge_detail=2132018553;

    public static final int recharge_number=2132018554;

    public static final int recharge_report=2132018555;

    public static final int recharge_service=2132018556;

    public static final int refer_app=2132018559;

    public static final int refer_earn=2132018560;

    public static final int refer_list=2132018561;

    public static final int refer_rec_income=2132018562;

    public static final int refer_rec_list=2132018563;

    public static final int refid=2132018564;

    public static final int refno=2132018565;

    public static final int refund=2132018566;

    public static final int register=2132018567;

    public static final int register_txt=2132018568;

    public static final int register_txt2=2132018569;

    public static final int remarks=2132018570;

    public static final int rental=2132018571;

    public static final int rental_icon=2132018572;

    public static final int reply=2132018573;

    public static final int report=2132018574;

    public static final int report_1=2132018575;

    public static final int reports=2132018578;

    public static final int req_msg=2132018579;

    public static final int request_failed=2132018580;

    public static final int resend=2132018581;

    public static final int reset_forget_tpin=2132018583;

    public static final int resp_msg=2132018586;

    public static final int resturent=2132018587;

    public static final int retailer=2132018589;

    public static final int royalty=2132018595;

    public static final int royalty_icon=2132018596;

    public static final int royalty_income=2132018597;

    public static final int select_address=2132018602;

    public static final int select_area=2132018603;

    public static final int select_car=2132018604;

    public static final int select_contact=2132018605;

    public static final int select_varients=2132018606;

    public static final int self_code=2132018607;

    public static final int self_rec_income=2132018608;

    public static final int send_otp=2132018609;

    public static final int service=2132018610;

    public static final int service_address=2132018611;

    public static final int service_booking=2132018612;

    public static final int service_date=2132018613;

    public static final int service_report=2132018614;

    public static final int service_unavailable=2132018615;

    public static final int service_wallet=2132018616;

    public static final int servicedate=2132018617;

    public static final int services=2132018618;

    public static final int share=2132018621;

    public static final int share_refer=2132018622;

    public static final int share_upi=2132018623;

    public static final int ship_police=2132018624;

    public static final int shipping_address=2132018625;

    public static final int shopname=2132018626;

    public static final int sno=2132018630;

    public static final int some_error_occurred=2132018631;

    public static final int sponser_hint=2132018634;

    public static final int sponsor_code=2132018635;

    public static final int sponsor_error=2132018636;

    public static final int sponsor_hint=2132018637;

    public static final int sponsor_mobile=2132018638;

    public static final int sponsor_name=2132018639;

    public static final int sponsor_name_hint=2132018640;

    public static final int state_error=2132018642;

    public static final int state_hint=2132018643;

    public static final int status=2132018644;

    public static final int sub_id_hint=2132018649;

    public static final int subject_error=2132018650;

    public static final int subject_hint=2132018651;

    public static final int submit=2132018652;

    public static final int subscribe=2132018653;

    public static final int subscribe_member=2132018654;

    public static final int subscription=2132018655;

    public static final int subscription_date=2132018656;

    public static final int subscription_icon=2132018657;

    public static final int subscription_report=2132018658;

    public static final int subscrtption=2132018659;

    public static final int success_download=2132018660;

    public static final int sucess_recharege=2132018661;

    public static final int summery=2132018662;

    public static final int summery_income=2132018663;

    public static final int suoermaster=2132018664;

    public static final int support=2132018665;

    public static final int support_number=2132018666;

    public static final int swallet=2132018668;

    public static final int tax_payment=2132018669;

    public static final int tdate=2132018670;

    public static final int tds=2132018671;

    public static final int term1=2132018672;

    public static final int term2=2132018673;

    public static final int terms=2132018674;

    public static final int test_booking=2132018676;

    public static final int test_date=2132018677;

    public static final int test_details=2132018678;

    public static final int test_id=2132018679;

    public static final int ticket=2132018682;

    public static final int ticket_booking=2132018683;

    public static final int tid=2132018684;

    public static final int title=2132018685;

    public static final int title_activity_maps=2132018686;

    public static final int tno=2132018687;

    public static final int to_dt=2132018688;

    public static final int to_loc_error=2132018689;

    public static final int to_point=2132018690;

    public static final int total_income=2132018693;

    public static final int tour_icon=2132018694;

    public static final int tour_package=2132018695;

    public static final int tour_package_tag=2132018696;

    public static final int tpin=2132018697;

    public static final int tpin_back=2132018698;

    public static final int tpin_error=2132018699;

    public static final int tpin_validate_error=2132018700;

    public static final int transactionRefno_error=2132018701;

    public static final int transaction_cancelled_by_user=2132018702;

    public static final int transaction_date=2132018703;

    public static final int transaction_error=2132018704;

    public static final int transaction_recipt=2132018705;

    public static final int transaction_recipt_upload=2132018706;

    public static final int transaction_refno=2132018707;

    public static final int transfer=2132018708;

    public static final int transfer_to_main=2132018709;

    public static final int transfer_to_member=2132018710;

    public static final int travel=2132018711;

    public static final int travel_icon=2132018712;

    public static final int travel_report=2132018713;

    public static final int txn_copied=2132018714;

    public static final int txn_id=2132018715;

    public static final int type=2132018716;

    public static final int update=2132018719;

    public static final int update_amt=2132018720;

    public static final int update_desc=2132018721;

    public static final int update_kyc=2132018722;

    public static final int upgrade=2132018723;

    public static final int upi_gateway=2132018726;

    public static final int user_detail=2132018728;

    public static final int user_type=2132018729;

    public static final int validity=2132018730;

    public static final int vehical_hint=2132018731;

    public static final int verify=2132018733;

    public static final int verify_tpin=2132018734;

    public static final int verify_tpin_desc=2132018735;

    public static final int verifykycerror=2132018737;

    public static final int version=2132018738;

    public static final int view=2132018739;

    public static final int view_details=2132018740;

    public static final int view_more=2132018741;

    public static final int view_plan=2132018742;

    public static final int w_w_f_t=2132018748;

    public static final int wallet=2132018750;

    public static final int wallet1=2132018751;

    public static final int wallet1_small=2132018752;

    public static final int wallet2=2132018753;

    public static final int wallet2_small=2132018754;

    public static final int wallet_balance=2132018755;

    public static final int wallet_report=2132018757;

    public static final int wallet_stmt=2132018758;

    public static final int wallet_summery=2132018759;

    public static final int wapp=2132018760;

    public static final int water=2132018761;

    public static final int water_icon=2132018762;

    public static final int welcome=2132018763;

    public static final int welcome_txt=2132018764;

    public static final int yes=2132018765;

    public static final int zip=2132018769;

    public static final int zip_error=2132018770;

    public static final int zip_hint=2132018771;

    private string() {}
  }

  public static final class style {
    public static final int ButtonStyle=2132082982;

    public static final int Theme_NTSMPay=2132083514;

    private style() {}
  }

  public static final class styleable {
    public static final int[] CircleImageView={
      2130968819, 2130968820, 2130968821, 2130968822,
      2130968823
    };

    public static final int CircleImageView_civ_border_color=0x0000;

    public static final int CircleImageView_civ_border_overlay=0x0001;

    public static final int CircleImageView_civ_border_width=0x0002;

    public static final int CircleImageView_civ_circle_background_color=0x0003;

    public static final int CircleImageView_civ_fill_color=0x0004;

    public static final int[] FullscreenAttrs={
      2130969199, 2130969200
    };

    public static final int FullscreenAttrs_fullscreenBackgroundColor=0x0000;

    public static final int FullscreenAttrs_fullscreenTextColor=0x0001;

    public static final int[] PinView={
      16843056, 16843090, 2130968984, 2130968986,
      2130969227, 2130969287, 2130969290, 2130969302,
      2130969311, 2130969320, 2130969415, 2130969418,
      2130970124
    };

    public static final int PinView_android_cursorVisible=0x00000001;

    public static final int PinView_android_itemBackground=0x00000000;

    public static final int PinView_cursorColor=0x00000002;

    public static final int PinView_cursorWidth=0x00000003;

    public static final int PinView_hideLineWhenFilled=0x00000004;

    public static final int PinView_itemCount=0x00000005;

    public static final int PinView_itemHeight=0x00000006;

    public static final int PinView_itemRadius=0x00000007;

    public static final int PinView_itemSpacing=0x00000008;

    public static final int PinView_itemWidth=0x00000009;

    public static final int PinView_lineColor=0x0000000a;

    public static final int PinView_lineWidth=0x0000000b;

    public static final int PinView_viewType=0x0000000c;

    public static final int[] PinViewTheme={
      2130969646
    };

    public static final int PinViewTheme_pinViewStyle=0x00000000;

    public static final int[] TouchImageView={
      2130970154
    };

    public static final int TouchImageView_zoom_enabled=0x00000000;

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules=2132213760;

    public static final int data_extraction_rules=2132213761;

    public static final int file_paths=2132213762;

    private xml() {}
  }
}
